/*
 * Receives login results and logouts for the whole session, from applicationInit until release
 * clears the callback.
 */
package com.belrevex.open.fastaccess.channel;

public interface LoginCallback {
	void onLoginSuccess(UserLoginResponse user, Object customParam);

	/**
	 * result is null when the channel itself refused the login (cancelled or failed there).
	 */
	void onLoginFailed(ReturnValue<UserLoginResponse> result, Object customParam);

	void onLogout(Object customParam);
}

/*
 * validateSid calls exactly one of these per request, and failed always receives code -1.
 */
package com.belrevex.open.fastaccess.channel;

/**
 * Answer of the platform server: callback when it answered (isSuccess says accepted or not),
 * failed when it gave no answer.
 */
public interface IResponse {
	void callback(ReturnValue<UserLoginResponse> result);

	void failed(ReturnValue<UserLoginResponse> result);
}

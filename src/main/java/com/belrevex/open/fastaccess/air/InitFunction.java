/*
 * Hands the AIR activity and three callbacks to FastSdk.init, which registers the activity with
 * the channel and then initialises it. The channel keeps these callbacks for the whole session, so
 * later login, logout and pay results started by any AIR function arrive here and go out as status
 * events with SDKContext codes. init must therefore run before those functions.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;

/**
 * init(): initialises FastSdk; init, login, logout and pay results come back as status events.
 */
public class InitFunction implements FREFunction {
	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		FastSdk.init(context.getActivity(), new InitCallback() {
			@Override
			public void onInitSuccess(String msg) {
				context.dispatchStatusEventAsync(SDKContext.INIT_SUCCESS, msg);
			}

			@Override
			public void onInitFail(String msg) {
				context.dispatchStatusEventAsync(SDKContext.INIT_FAILURE, msg);
			}
		}, new LoginCallback() {
			@Override
			public void onLoginSuccess(UserLoginResponse user, Object customParam) {
				// The login goes to ActionScript as a JSON string of UserLoginResponse.
				context.dispatchStatusEventAsync(SDKContext.LOGIN_SUCCESS, JSON.toJSONString(user));
			}

			@Override
			public void onLoginFailed(ReturnValue<UserLoginResponse> result, Object customParam) {
				// A null result means the channel refused the login itself, so the event level is
				// empty.
				context.dispatchStatusEventAsync(SDKContext.LOGIN_FAIL, result == null ? "" : result.getDesc());
			}

			@Override
			public void onLogout(Object customParam) {
				// customParam is dropped, and the level is always empty.
				context.dispatchStatusEventAsync(SDKContext.LOGOUT, "");
			}
		}, new PayCallback() {
			@Override
			public void onSuccess(String msg) {
				context.dispatchStatusEventAsync(SDKContext.PAY_SUCCESS, msg);
			}

			@Override
			public void onFail(String msg) {
				context.dispatchStatusEventAsync(SDKContext.PAY_FAIL, msg);
			}
		});
		return null;
	}
}

/*
 * Passes the optional first argument as the channel's customParam, or null when it is absent. Only
 * the callbacks given to init report the result.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belrevex.open.fastaccess.channel.FastSdk;

/**
 * login([customParam]): the result comes as LOGIN_SUCCESS or LOGIN_FAIL.
 */
public class LoginFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FastSdk.login(context.getActivity(), args.length > 0 ? args[0].getAsString() : null);
		return null;
	}
}

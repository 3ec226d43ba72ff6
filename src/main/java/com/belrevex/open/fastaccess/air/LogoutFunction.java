/*
 * Passes the optional first argument as customParam, or null. The LOGOUT event comes from the
 * callback that init registered.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belrevex.open.fastaccess.channel.FastSdk;

/**
 * logout([customParam]): answered by LOGOUT.
 */
public class LogoutFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FastSdk.logout(context.getActivity(), args.length > 0 ? args[0].getAsString() : null);
		return null;
	}
}

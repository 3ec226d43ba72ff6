/*
 * Sends the first argument URL-encoded to the platform server and returns null immediately.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;

/**
 * sendBIData(data): the platform server's answer comes as SENDBI_RESULT.
 */
public class SendBIFunction implements FREFunction {
	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		FastSdk.sendBIData(context.getActivity(), args[0].getAsString(), new AsyncHttpResponse() {
			@Override
			public void getMsg(int type, String doGet) {
				// No success check is made here: the body, or the error text on type 0, is
				// dispatched under one code.
				context.dispatchStatusEventAsync(SDKContext.SENDBI_RESULT, doGet);
			}
		});
		return null;
	}
}

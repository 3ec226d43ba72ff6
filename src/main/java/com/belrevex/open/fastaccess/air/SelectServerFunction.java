/*
 * URL-encodes the first argument into the platform request and returns null before the answer
 * arrives.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;

/**
 * selectServer(serverId): the platform server's answer comes as SELECTSERVER_SUCCESS or _FAIL.
 */
public class SelectServerFunction implements FREFunction {
	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		FastSdk.selectServer(context.getActivity(), args[0].getAsString(), new AsyncHttpResponse() {
			@Override
			public void getMsg(int type, String doGet) {
				// Success needs type 1 and a parsed code of 0. Either way the raw body or error
				// text becomes the level; for example, a timeout gives type 0 and
				// SELECTSERVER_FAIL.
				boolean ok = type == 1 && JSON.parseObject(doGet, ReturnValue.class).isSuccess();
				context.dispatchStatusEventAsync(ok ? SDKContext.SELECTSERVER_SUCCESS : SDKContext.SELECTSERVER_FAIL, doGet);
			}
		});
		return null;
	}
}

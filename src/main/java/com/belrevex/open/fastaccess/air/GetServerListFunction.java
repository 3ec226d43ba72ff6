/*
 * Sends the request to the platform server and returns null at once. The answer is dispatched
 * later as a status event whose level is the raw response body.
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
 * getServerList(): the platform server's answer comes as GETSERVERLIST_SUCCESS or _FAIL.
 */
public class GetServerListFunction implements FREFunction {
	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		FastSdk.getServerList(context.getActivity(), new AsyncHttpResponse() {
			@Override
			public void getMsg(int type, String doGet) {
				// Success needs both an answer (type 1) and a parsed code of 0. A network error
				// gives type 0 and the fail code, with the error text as the level.
				boolean ok = type == 1 && JSON.parseObject(doGet, ReturnValue.class).isSuccess();
				context.dispatchStatusEventAsync(ok ? SDKContext.GETSERVERLIST_SUCCESS : SDKContext.GETSERVERLIST_FAIL, doGet);
			}
		});
		return null;
	}
}

/*
 * Stand-in for the WeChat SDK's API.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Only two methods here; the SDK's IWXAPI also has sendReq and others.
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	/**
	 * WeChat's answer comes in the intent's "errCode" extra; false when the intent has none.
	 */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

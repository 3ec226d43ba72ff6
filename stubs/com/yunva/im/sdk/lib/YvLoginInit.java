/*
 * Stand-in for the YunVa IM SDK: the voice chat service is not here, so its init is only logged.
 */
package com.yunva.im.sdk.lib;

import android.app.Application;
import android.util.Log;

public class YvLoginInit {
	public static void initApplicationOnCreate(Application application, String appId) {
		Log.i("YvLoginInit", "initApplicationOnCreate " + application.getPackageName() + " " + appId);
	}
}

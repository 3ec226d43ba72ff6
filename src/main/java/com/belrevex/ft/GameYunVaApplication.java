package com.belrevex.ft;

import android.util.Log;

import com.yunva.im.sdk.lib.YvLoginInit;

public class GameYunVaApplication extends GameFtApplication {
	/**
	 * super.onCreate already calls initApplicationOnCreate with the same app id, and this call
	 * repeats it afterwards.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
        Log.d(MainActivity.TAG, "GameYunVaApplication1");
        // YunVa IM SDK init
        YvLoginInit.initApplicationOnCreate(this, "YOUR_YUNVA_APP_ID");    
	}
}

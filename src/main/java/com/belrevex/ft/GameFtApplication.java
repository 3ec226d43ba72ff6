package com.belrevex.ft;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.belrevex.open.fastaccess.channel.BelrevexApplication;
import com.yunva.im.sdk.lib.YvLoginInit;

public class GameFtApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("Unity","onCreate1");
	    BelrevexApplication.onApplicationCreate(this);
		Log.d("Unity","onCreate2");
        Log.d("Unity","onCreate3");
        Log.d(MainActivity.TAG, "GameYunVaApplication");
        // YunVa IM SDK init
        YvLoginInit.initApplicationOnCreate(this, "YOUR_YUNVA_APP_ID");	
	}

	/**
	 * Android does not call onTerminate on production devices, so the Belrevex terminate hook may
	 * never run there.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		BelrevexApplication.onApplicationTerminate(this);
	}

	/**
	 * This runs before onCreate, so the Belrevex layer has the base context before
	 * onApplicationCreate is called.
	 */
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		BelrevexApplication.attachBaseContext(base);
	}

}

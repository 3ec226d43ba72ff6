package com.belrevex.ft;

import android.util.Log;

public class GameYunVaApplication extends GameFtApplication {
	/**
	 * super.onCreate already runs the YunVa IM SDK init.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
        Log.d(MainActivity.TAG, "GameYunVaApplication1");
	}
}

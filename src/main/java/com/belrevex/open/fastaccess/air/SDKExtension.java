/*
 * Entry class of the AIR native extension. Every context request gets a fresh SDKContext whatever
 * its type, and the lifecycle hooks only log.
 */
package com.belrevex.open.fastaccess.air;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The AIR native extension over FastSdk; its context is SDKContext.
 */
public class SDKExtension implements FREExtension {
	private static final String TAG = "HLSDKExtension";

	@Override
	public FREContext createContext(String contextType) {
		return new SDKContext();
	}

	@Override
	public void initialize() {
		log("initialize");
	}

	@Override
	public void dispose() {
		log("dispose");
	}

	/**
	 * Also used by LogFunction. Messages go to the Android log at info level under this tag.
	 */
	public static void log(String msg) {
		Log.i(TAG, msg);
	}
}

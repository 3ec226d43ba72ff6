/*
 * Stand-in for the Adobe AIR runtime's native extension API: the extension's context. The
 * ActionScript side is not here, so a status event is written to the log under the tag
 * "FREContext".
 */
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext {
	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}

	public void dispatchStatusEventAsync(String code, String level) {
		Log.i("FREContext", code + ": " + level);
	}
}

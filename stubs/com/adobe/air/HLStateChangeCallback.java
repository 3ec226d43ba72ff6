/*
 * Stand-in for the Adobe AIR runtime: a listener of the AIR activity's state.
 */
package com.adobe.air;

import android.content.res.Configuration;

public interface HLStateChangeCallback {
	void onActivityStateChanged(AndroidActivityWrapper.ActivityState state);

	void onConfigurationChanged(Configuration newConfig);
}

/*
 * Stand-in for the Adobe AIR runtime's activity wrapper. setActivity, sendStateChange and
 * sendActivityResult are the host's side: a run calls them to play the runtime.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {
	public enum ActivityState {
		STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
	}

	private static final AndroidActivityWrapper INSTANCE = new AndroidActivityWrapper();
	private final List<HLActivityResultCallback> resultListeners = new ArrayList<HLActivityResultCallback>();
	private final List<HLStateChangeCallback> stateListeners = new ArrayList<HLStateChangeCallback>();
	private Activity activity;

	public static AndroidActivityWrapper GetAndroidActivityWrapper() {
		return INSTANCE;
	}

	public void addActivityResultListener(HLActivityResultCallback listener) {
		resultListeners.add(listener);
	}

	public void removeActivityResultListener(HLActivityResultCallback listener) {
		resultListeners.remove(listener);
	}

	public void addActivityStateChangeListner(HLStateChangeCallback listener) {
		stateListeners.add(listener);
	}

	public void removeActivityStateChangeListner(HLStateChangeCallback listener) {
		stateListeners.remove(listener);
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * In AIR this is the activity hosting the runtime; in this stub it is null until a run sets it
	 * here.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void sendStateChange(ActivityState state) {
		for (HLStateChangeCallback listener : new ArrayList<HLStateChangeCallback>(stateListeners)) {
			listener.onActivityStateChanged(state);
		}
	}

	public void sendActivityResult(int requestCode, int resultCode, Intent data) {
		for (HLActivityResultCallback listener : new ArrayList<HLActivityResultCallback>(resultListeners)) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}
}

/*
 * Bridges a Unity game to FastSdk. The activity schedules init through Reminder and turns every
 * init, login, logout and pay callback into a message to one GameObject, using SDKContext
 * constants as method names. Each lifecycle hook runs the superclass first, then the same FastSdk
 * hook.
 */
package com.belrevex.ft;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.air.SDKContext;
import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

/**
 * The Unity activity. FastSdk is initialised a moment after start, and its results are sent to the
 * game's GameObject under SDKContext's event names.
 */
public class MainActivity extends UnityPlayerNativeActivity {
	public static final String TAG = "Unity";
	/**
	 * The GameObject in the Unity scene that receives the SDK's messages.
	 */
	private static final String UNITY_OBJECT = "SDKManager";

	/**
	 * Unity invokes the method named by method on the SDKManager GameObject, with msg as its one
	 * string argument.
	 */
	public static void sendMessage(String method, String msg) {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reminder gets the value 1 and this activity and later calls onStart1, so the channel
		// receives its callbacks only after onCreate has returned.
		new Reminder(1, this);
	}

	/**
	 * Called by Reminder on its Timer thread.
	 */
	public void onStart1() {
		// Hops from the Timer thread to the UI thread before the activity and the channel are
		// touched.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FastSdk.init(MainActivity.this, new InitCallback() {
					@Override
					public void onInitSuccess(String msg) {
						sendMessage(SDKContext.INIT_SUCCESS, msg);
					}

					@Override
					public void onInitFail(String msg) {
						sendMessage(SDKContext.INIT_FAILURE, msg);
					}
				}, new LoginCallback() {
					@Override
					public void onLoginSuccess(UserLoginResponse user, Object customParam) {
						// All four UserLoginResponse fields reach Unity as one JSON object string.
						sendMessage(SDKContext.LOGIN_SUCCESS, JSON.toJSONString(user));
					}

					@Override
					public void onLoginFailed(ReturnValue<UserLoginResponse> result, Object customParam) {
						// A null result becomes an empty string instead of a description.
						sendMessage(SDKContext.LOGIN_FAIL, result == null ? "" : result.getDesc());
					}

					@Override
					public void onLogout(Object customParam) {
						sendMessage(SDKContext.LOGOUT, "");
					}
				}, new PayCallback() {
					@Override
					public void onSuccess(String msg) {
						sendMessage(SDKContext.PAY_SUCCESS, msg);
					}

					@Override
					public void onFail(String msg) {
						sendMessage(SDKContext.PAY_FAIL, msg);
					}
				});
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// FastSdk forwards to the channel without a check, so BelrevexApplication must have
		// created one before any of these hooks runs.
		FastSdk.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		FastSdk.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The channel records this activity as its current context here, even before the delayed
		// init has run.
		FastSdk.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		FastSdk.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FastSdk.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FastSdk.onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FastSdk.onActivityResult(this, requestCode, resultCode, data);
	}
}

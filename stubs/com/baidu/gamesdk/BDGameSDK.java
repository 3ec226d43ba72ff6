/*
 * Stand-in for the Baidu game SDK. Its service is not here: init checks the settings; sign-in and
 * pay are the user's acts, so login answers what a run set with setLoginResult, and pay answers
 * unpaid (-31) unless a test sets payCode. The session and float-window listeners are kept so a
 * run can fire them.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
	private static final String TAG = "BDGameSDK";
	public static IResponse<Void> sessionInvalidListener;
	public static IResponse<Void> changeAccountListener;
	public static int payCode = -31;
	private static int loginCode = -20;
	private static String loginUid;
	private static String loginToken;
	private static String uid;
	private static String accessToken;

	public static void setLoginResult(int code, String uid, String token) {
		loginCode = code;
		loginUid = uid;
		loginToken = token;
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> listener) {
		if (setting.appId > 0 && setting.appKey != null && !setting.appKey.isEmpty()) {
			listener.onResponse(0, "init " + setting.appId, null);
		} else {
			listener.onResponse(-10, "appId or appKey not set", null);
		}
	}

	public static void getAnnouncementInfo(Activity activity) {
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	/**
	 * The answer comes later on the UI thread, as the user's sign-in does.
	 */
	public static void login(final IResponse<Void> listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (loginCode == 0) {
					uid = loginUid;
					accessToken = loginToken;
				}
				listener.onResponse(loginCode, "login " + loginCode, null);
			}
		});
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static void logout() {
		uid = null;
		accessToken = null;
	}

	public static void showFloatView(Activity activity) {
		Log.i(TAG, "showFloatView");
	}

	public static void closeFloatView(Activity activity) {
		Log.i(TAG, "closeFloatView");
	}

	/**
	 * In this stub pay answers at once with payCode, shows no pay page and ignores notifyUrl.
	 */
	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> listener) {
		listener.onResponse(payCode, (payCode == 0 ? "paid " : "unpaid ") + order, order);
	}

	public static void gameExit(Context context, OnGameExitListener listener) {
		// Calls onGameExit at once, whereas the real SDK first shows its exit page.
		listener.onGameExit();
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}

/*
 * Static facade shared by the Unity activity and the AIR functions. channelInterface and
 * buildPackageInfo are set by BelrevexApplication.onApplicationCreate and read by every call
 * without a null check, so that hook must run first. Channel calls forward straight to the
 * instance, while platform calls go through request, which runs an HttpTask whose reply arrives on
 * the UI thread. init must precede login, logout and pay, because the channel only gets its
 * callbacks there.
 */
package com.belrevex.open.fastaccess.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The one API over the channel SDKs: calls go to the channel that BelrevexApplication created
 * from the package's settings, or to the platform server.
 */
public class FastSdk {
	static BuildPackageInfo buildPackageInfo;
	static ChannelInterface channelInterface;

	/**
	 * Registers the activity with the channel, then initialises the channel.
	 */
	public static void init(Activity activity, InitCallback initCallback, LoginCallback loginCallback, PayCallback payCallback) {
		// onCreate runs first, so getCurrentContext is already set when applicationInit calls
		// initSuccess.
		channelInterface.onCreate(activity);
		channelInterface.applicationInit(activity, initCallback, loginCallback, payCallback);
	}

	public static void login(Context context, Object customParam) {
		channelInterface.login(context, customParam);
	}

	public static void logout(Context context, Object customParam) {
		channelInterface.logout(context, customParam);
	}

	/**
	 * @param amount in cents
	 */
	public static void pay(Context context, String itemName, Integer amount, String callBackInfo) {
		channelInterface.pay(context, itemName, amount, callBackInfo);
	}

	public static void exit(Context context, Object customParam, ExitCallback exitCallback) {
		channelInterface.exit(context, customParam, exitCallback);
	}

	public static void onStart(Context context) {
		channelInterface.onStart(context);
	}

	public static void onRestart(Context context) {
		channelInterface.onRestart(context);
	}

	public static void onResume(Context context) {
		channelInterface.onResume(context);
	}

	public static void onPause(Context context) {
		channelInterface.onPause(context);
	}

	public static void onStop(Context context) {
		channelInterface.onStop(context);
	}

	public static void onDestroy(Context context) {
		channelInterface.onDestroy(context);
	}

	public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		channelInterface.onActivityResult(context, requestCode, resultCode, data);
	}

	/**
	 * Reports the game's role data to the platform server; its answer is only logged.
	 */
	public static void setExtRoleData(Context context, String data) {
		// For example, data "lv=3" is sent as &data=lv%3D3.
		request(context, "setExtRoleData", "&data=" + encode(data), logAnswer("setExtRoleData"));
	}

	/**
	 * A value of the application's meta-data, as a string; null when it is not set.
	 */
	public static String getMetaDataConfig(String key) {
		// Uses the base context from attachBaseContext, so this works before any activity exists,
		// as onApplicationCreate needs.
		Context context = BelrevexApplication.baseContext;
		try {
			Object value = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
			// Non-string meta-data comes back through String.valueOf; for example, an integer 10
			// becomes "10".
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getChannelLable() {
		return buildPackageInfo.getChannelInfo().getChannel();
	}

	public static void release() {
		channelInterface.release();
	}

	public static void getServerList(Context context, AsyncHttpResponse response) {
		request(context, "getServerList", "", response);
	}

	public static void selectServer(Context context, String serverId, AsyncHttpResponse response) {
		request(context, "selectServer", "&serverId=" + encode(serverId), response);
	}

	public static void sendBIData(Context context, String data, AsyncHttpResponse response) {
		request(context, "sendBIData", "&data=" + encode(data), response);
	}

	/**
	 * GET serverUrl + action with productId, channel and the query that follows.
	 */
	static void request(Context context, String action, String query, AsyncHttpResponse response) {
		// The query must start with '&', since "?productId=…&channel=…" always comes first. For
		// example, action selectServer with serverId 12 ends in &serverId=12.
		new HttpTask(context, response).setUrl(buildPackageInfo.getServerUrl() + action + "?productId="
				+ encode(buildPackageInfo.getProductId()) + "&channel=" + encode(getChannelLable()) + query)
				.executeOnHttpTaskExecutor();
	}

	static AsyncHttpResponse logAnswer(final String action) {
		return new AsyncHttpResponse() {
			@Override
			public void getMsg(int type, String doGet) {
				// Replies to calls that do not wait end here, and a type 0 line carries the error
				// text.
				Log.i("fastaccess", action + " answer type=" + type + ": " + doGet);
			}
		};
	}

	static String encode(String value) {
		try {
			// A space becomes '+' and non-ASCII characters become UTF-8 percent escapes. UTF-8 is
			// always supported on Java, so the catch should not run.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

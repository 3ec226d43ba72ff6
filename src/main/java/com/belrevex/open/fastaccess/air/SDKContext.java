/*
 * Bridges an Adobe AIR native extension to FastSdk. The constructor registers this context with
 * the AIR activity wrapper, so lifecycle changes and activity results reach onActivityStateChanged
 * and onActivityResult. Those methods forward each event to the matching FastSdk call along with
 * the context's activity. getFunctions exposes named FREFunction handlers to the ActionScript
 * side, and dispose unregisters both listeners.
 */
package com.belrevex.open.fastaccess.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.HLActivityResultCallback;
import com.adobe.air.HLStateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.belrevex.open.fastaccess.channel.FastSdk;

import java.util.HashMap;
import java.util.Map;

public class SDKContext extends FREContext implements HLStateChangeCallback, HLActivityResultCallback {
	/**
	 * getFunctions registers each handler under one of these names, and the ActionScript side
	 * calls functions by these strings.
	 */
	public static final String FN_INIT = "init";
	public static final String FN_LOGIN = "login";
	public static final String FN_LOGOUT = "logout";
	public static final String FN_PAY = "pay";
	public static final String FN_LOG = "log";
	public static final String FN_EXIT = "exit";
	/**
	 * LOGOUT has the same value as FN_LOGOUT, "logout".
	 */
	public static final String LOGOUT = "logout";
	public static final String FN_SET_ROLE_DATA = "setExtRoleData";
	public static final String FN_GET_META = "getMetaDataConfig";
	public static final String FN_GET_CHANNEL_LABEL = "getChannelLable";
	public static final String FN_RELEASE = "release";
	public static final String FN_GET_SERVER_LIST =  "getServerList";
	public static final String FN_SELECT_SERVER = "selectServer";
	public static final String FN_SEND_BI_DATA = "sendBIData";

	public static final String INIT_SUCCESS="init_success";
	public static final String INIT_FAILURE="init_fail";
	public static final String LOGIN_SUCCESS="login_success";
	public static final String LOGIN_FAIL="login_fail";
	public static final String PAY_SUCCESS="pay_success";
	public static final String PAY_FAIL="pay_fail";

	public static final String GETSERVERLIST_SUCCESS = "getServerList_success";
	public static final String GETSERVERLIST_FAIL = "getServerList_fail";
	public static final String SELECTSERVER_SUCCESS = "selectServer_success";
	public static final String SELECTSERVER_FAIL = "selectServer_fail";
	public static final String SENDBI_RESULT = "sendBI_result";
	public static final String EXIT_BY_CHANNEL="exit_by_channel";
	public static final String EXIT_BY_GAME="exit_by_game";
	/**
	 * Set in the constructor and cleared in dispose. Null means the listeners have already been
	 * removed.
	 */
	private AndroidActivityWrapper aaw = null;

	public SDKContext(){
		// The listeners are added to whichever wrapper instance is current when this context is
		// built.
		aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
		aaw.addActivityResultListener(this);
		aaw.addActivityStateChangeListner(this);
		SDKExtension.log("HLSDKExtension****<<<<<>>>>>>>SDKContext");
	}
	@Override
	public void dispose() {
		// The null check makes a second dispose do nothing.
		if (aaw != null) {
			aaw.removeActivityResultListener(this);
			aaw.removeActivityStateChangeListner(this);
			aaw = null;
		}
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map and new handler objects are built on every call. The AIR runtime uses the keys
		// as function names.
		Map<String, FREFunction> map = new HashMap<String, FREFunction>();
		map.put(FN_INIT, new InitFunction());
		map.put(FN_LOGIN, new LoginFunction());
		map.put(FN_LOGOUT, new LogoutFunction());
		map.put(FN_PAY, new PayFunction());
		map.put(FN_LOG, new LogFunction());
		map.put(FN_EXIT, new ExitFunction());
		map.put(FN_SET_ROLE_DATA, new SetRoleDataFunction());
		map.put(FN_GET_META, new GetMetaDataFunction());
		map.put(FN_GET_CHANNEL_LABEL, new GetChannelLabelFunction());
		map.put(FN_RELEASE, new ReleaseFunction());
		map.put(FN_GET_SERVER_LIST, new GetServerListFunction());
		map.put(FN_SELECT_SERVER, new SelectServerFunction());
		map.put(FN_SEND_BI_DATA, new SendBIFunction());
		return map;
	}

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		// getActivity is read on each callback, so FastSdk gets the activity the context reports
		// at that moment.
		Activity activity = getActivity();
		SDKExtension.log("onActivityStateChanged");
		switch (state) {
		case DESTROYED:
			FastSdk.onDestroy(activity);
			SDKExtension.log("HLSDKExtension****<<<<<DESTROYED");
			break;
		case PAUSED:
			FastSdk.onPause(activity);
			SDKExtension.log("HLSDKExtension****<<<<<PAUSED");
			break;
		case RESTARTED:
			FastSdk.onRestart(activity);
			SDKExtension.log("HLSDKExtension****<<<<<RESTARTED");
			break;
		case RESUMED:
			FastSdk.onResume(activity);
			SDKExtension.log("HLSDKExtension****<<<<<RESUMED");
			break;
		case STARTED:
			FastSdk.onStart(activity);
			SDKExtension.log("HLSDKExtension****<<<<<STARTED");
			break;
		case STOPPED:
			FastSdk.onStop(activity);
			SDKExtension.log("HLSDKExtension****<<<<<STOPPED");
			break;
		// Any other state is ignored.
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Configuration changes are only logged, not forwarded to FastSdk.
		SDKExtension.log("HLSDKExtension****<<<<<onConfigurationChanged");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDKExtension.log("HLSDKExtension<<<<<onActivityResult:"
				+ requestCode + " " + resultCode + " " + data);
		// Every result is passed on unfiltered, whatever its request code.
		FastSdk.onActivityResult(getActivity(), requestCode, resultCode, data);
	}

}

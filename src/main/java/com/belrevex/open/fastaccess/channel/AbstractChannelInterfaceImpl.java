/*
 * Base for concrete channels. It keeps the callbacks that a subclass stores in applicationInit,
 * the sessionId and channelUid that a subclass fills before validateSid, and the activity last
 * seen by onCreate or onResume. validateSid turns the platform server's reply into an IResponse
 * call, getCallBackInfo builds an order's extra data, and release clears the session state.
 */
package com.belrevex.open.fastaccess.channel;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;

/**
 * What every channel shares: the callbacks, the login state and the platform server's side of
 * init, login and pay.
 */
public abstract class AbstractChannelInterfaceImpl implements ChannelInterface {
	protected final BuildPackageInfo buildPackageInfo;
	protected LoginCallback loginCallback;
	protected PayCallback payCallback;
	/**
	 * sessionId and channelUid must be non-null before validateSid, because URLEncoder rejects
	 * null.
	 */
	protected String sessionId;
	protected String channelUid;
	/**
	 * Appended as it is to the validateSid query, so it starts with '&'.
	 */
	protected String extendInfo;
	private Context currentContext;

	public AbstractChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
		this.buildPackageInfo = buildPackageInfo;
	}

	public PayCallback getPayCallback() {
		return payCallback;
	}

	/**
	 * The activity last created or resumed.
	 */
	protected Context getCurrentContext() {
		return currentContext;
	}

	@Override
	public void onCreate(Context context) {
		// onCreate and onResume both overwrite this, so after a resume it points at the resumed
		// activity.
		currentContext = context;
	}

	@Override
	public void onStart(Context context) {
	}

	@Override
	public void onRestart(Context context) {
	}

	@Override
	public void onResume(Context context) {
		currentContext = context;
	}

	@Override
	public void onPause(Context context) {
	}

	@Override
	public void onStop(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
	}

	@Override
	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Reports the channel's init to the platform server; its answer is only logged.
	 */
	protected void initSuccess() {
		// The request runs in the background, so init carries on without waiting for the server.
		FastSdk.request(getCurrentContext(), "init", "", FastSdk.logAnswer("init"));
	}

	/**
	 * Asks the platform server whether sessionId and channelUid are a valid login.
	 */
	protected void validateSid(Context context, final IResponse response) {
		// For example, sessionId "a b" and channelUid "7" give &sessionId=a+b&channelUid=7,
		// followed by extendInfo as it is; FastSdk.request puts productId and channel in front.
		String query = "&sessionId=" + FastSdk.encode(sessionId) + "&channelUid=" + FastSdk.encode(channelUid)
				+ (extendInfo == null ? "" : extendInfo);
		FastSdk.request(context, "validateSid", query, new AsyncHttpResponse() {
			@Override
			public void getMsg(int type, String doGet) {
				// Any answered reply goes to callback, even with a non-zero code, so the subclass
				// must check isSuccess.
				if (type == 1) {
					response.callback(JSON.parseObject(doGet, new TypeReference<ReturnValue<UserLoginResponse>>() {
					}));
				} else {
					// With no answer, failed always gets a non-null result with code -1, so its
					// isSuccess is false.
					ReturnValue<UserLoginResponse> result = new ReturnValue<UserLoginResponse>();
					result.setCode(-1);
					result.setDesc(doGet);
					response.failed(result);
				}
			}
		});
	}

	/**
	 * The game's callBackInfo with productId, channel and channelUid, as JSON: the order's ext info.
	 */
	protected String getCallBackInfo(String callBackInfo) {
		JSONObject info = new JSONObject();
		info.put("callBackInfo", callBackInfo);
		info.put("productId", buildPackageInfo.getProductId());
		info.put("channel", buildPackageInfo.getChannelInfo().getChannel());
		// channelUid is the value from the last login, so pay orders depend on a prior login.
		info.put("channelUid", channelUid);
		return info.toJSONString();
	}

	@Override
	public boolean isNumeric(String str) {
		// An empty string returns true because the loop never runs, and any run of digits passes
		// even beyond int range.
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void release() {
		// currentContext and buildPackageInfo are kept, so a later applicationInit can set the
		// callbacks again.
		loginCallback = null;
		payCallback = null;
		sessionId = null;
		channelUid = null;
	}
}

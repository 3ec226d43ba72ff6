/*
 * Test channel loaded when the channel meta-data is fastaccess. Init succeeds at once after
 * reporting to the platform server. Login treats customParam as both session and channel user and
 * checks it with validateSid. Pay builds a signed order query and opens FastAccessNotifyActivity
 * with it. hcii is set to the last constructed instance.
 */
package com.belrevex.open.fastaccess.channel.impl.fastaccess;

import android.content.Context;
import android.content.Intent;

import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.ChannelInterface;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.IResponse;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.sdk.activity.FastAccessNotifyActivity;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * The FastAccess test channel: a test account logs in, and a pay is notified to the game server by
 * the tester on FastAccessNotifyActivity.
 */
public class FASTACCESSChannelInterfaceImpl extends AbstractChannelInterfaceImpl implements ChannelInterface {
	/**
	 * The product key that FastAccessNotifyActivity shows.
	 */
	private static final String PRODUCT_KEY = "aaabbbccc";
	public static FASTACCESSChannelInterfaceImpl hcii;

	public FASTACCESSChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
		super(buildPackageInfo);
		hcii = this;
	}

	@Override
	public void applicationInit(Context context, InitCallback initCallback, LoginCallback loginCallback, PayCallback payCallback) {
		// The callbacks are stored before init is reported; the init callback itself is not kept.
		this.loginCallback = loginCallback;
		this.payCallback = payCallback;
		initSuccess();
		initCallback.onInitSuccess("成功");
	}

	/**
	 * @param customParam the test account, the channelUid and session
	 */
	@Override
	public void login(Context context, Object customParam) {
		// String.valueOf turns a null customParam into "null", which then goes to the server as
		// the account.
		sessionId = String.valueOf(customParam);
		channelUid = sessionId;
		validateSid(context, new IResponse() {
			@Override
			public void callback(ReturnValue<UserLoginResponse> result) {
				if (result.isSuccess()) {
					loginCallback.onLoginSuccess(result.getValue(), null);
				} else {
					loginCallback.onLoginFailed(result, null);
				}
			}

			@Override
			public void failed(ReturnValue<UserLoginResponse> result) {
				loginCallback.onLoginFailed(result, null);
			}
		});
	}

	@Override
	public void logout(Context context, Object customParam) {
		// This only tells the game; sessionId and channelUid stay set.
		loginCallback.onLogout(customParam);
	}

	@Override
	public void switchAccount(Context context) {
		logout(context, null);
	}

	/**
	 * Opens the notify page with the order's query, signed with the product key; the tester puts
	 * the game server's notify address in place of "notifyUrl".
	 */
	@Override
	public void pay(Context context, String itemName, Integer amount, String callBackInfo) {
		try {
			// For example, amount 600 gives orderId=(new random
			// UUID)&amount=600&callbackInfo=(URL-encoded JSON).
			String query = "orderId=" + UUID.randomUUID() + "&amount=" + amount + "&callbackInfo="
					+ URLEncoder.encode(getCallBackInfo(callBackInfo), "UTF-8");
			// Takes the MD5 of query plus key as a positive BigInteger. %032x restores the leading
			// zeros that BigInteger drops, so a digest starting 0x0a prints as "0a…" and not "a…".
			String sign = String.format("%032x",
					new BigInteger(1, MessageDigest.getInstance("MD5").digest((query + PRODUCT_KEY).getBytes("UTF-8"))));
			Intent intent = new Intent(context, FastAccessNotifyActivity.class);
			intent.putExtra("itemName", itemName);
			// A null amount throws here, and the catch turns that into onFail.
			intent.putExtra("amount", amount.intValue());
			intent.putExtra("data", "notifyUrl?" + query + "&sign=" + sign);
			context.startActivity(intent);
		} catch (Exception e) {
			// Any failure, from encoding, MD5 or starting the activity, is reported through the
			// pay callback rather than thrown.
			payCallback.onFail(e.getMessage());
		}
	}

	/**
	 * No exit page of its own: the game shows its own.
	 */
	@Override
	public void exit(Context context, Object customParam, ExitCallback exitCallback) {
		exitCallback.onCustomExit("");
	}
}

/*
 * Drives the Baidu channel through FastSdk, with BDGameSDK answering for Baidu and PlatformServer
 * checking sessions. It covers init's setting checks, login with its server check and throttle,
 * the ways out to logout, pay result codes, and the ad page following the activity. BDGameSDK's
 * static login result and payCode are reset after each test, since otherwise they would carry into
 * the next one.
 */
package com.belrevex.open.fastaccess.channel.impl.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.gamesdk.BDGameSDK;
import com.belrevex.ft.AppDriver;
import com.belrevex.ft.MainActivity;
import com.belrevex.open.fastaccess.channel.FastSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class BaiduChannelTest {
	@After
	public void signOut() {
		BDGameSDK.setLoginResult(-20, null, null);
		BDGameSDK.payCode = -31;
	}

	@Test
	public void initRefusesAMissingSetting() throws Exception {
		// The extendInfo cases are missing, productKey without appId, and appId without
		// productKey; each gives its own toast.
		String[] settings = { null, "{\"productKey\":\"k\"}", "{\"appId\":\"1\"}" };
		String[] toasts = { "百度配置文件加载失败...", "百度init appId为空", "百度init productKey为空" };
		for (int i = 0; i < settings.length; i++) {
			AppDriver.setting("extendInfo", settings[i]);
			// The log is cleared each round so that startMainActivity's wait finds this round's
			// init answer and not the last round's.
			ShadowLog.clear();
			AppDriver.startMainActivity();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void loginIsCheckedByTheServerAndThrottled() throws Exception {
		MainActivity activity = AppDriver.startMainActivity();
		BDGameSDK.setLoginResult(0, "bd42", "token42");
		PlatformServer.addSession("token42", "bd42");
		FastSdk.login(activity, null);
		// The second call comes straight after the first, inside the 2 s window, so it is dropped.
		FastSdk.login(activity, null);
		// The uid reported to Unity is the Baidu uid with the prefix baidu_, so bd42 becomes
		// baidu_bd42.
		assertTrue(AppDriver.await("UnityPlayer", "login_success").contains("\"uid\":\"baidu_bd42\""));
		assertTrue(AppDriver.logged("BDGameSDK", "showFloatView"));
		assertEquals("a second login within 2 s is dropped", 1, count("login_success"));
	}

	@Test
	public void loginFailures() throws Exception {
		MainActivity activity = AppDriver.startMainActivity();
		BDGameSDK.setLoginResult(-20, null, null);
		FastSdk.login(activity, null);
		assertTrue(AppDriver.logged("UnityPlayer", "login_fail()"));

		ShadowLog.clear();
		// Baidu accepts this token but the server never received it, so the server check fails, no
		// float window opens and the launcher restarts.
		BDGameSDK.setLoginResult(0, "bd7", "stolen");
		FastSdk.login(activity, null);
		assertTrue(AppDriver.await("UnityPlayer", "login_fail").contains("invalid session"));
		assertFalse(AppDriver.logged("BDGameSDK", "showFloatView"));
		assertLauncherRestarted(activity);

		ShadowLog.clear();
		// A result code other than 0 or -20 reports nothing to Unity but still restarts the
		// launcher.
		BDGameSDK.setLoginResult(-99, null, null);
		FastSdk.login(activity, null);
		assertFalse(AppDriver.logged("UnityPlayer", "login_"));
		assertLauncherRestarted(activity);
	}

	@Test
	public void sessionExpiryAndFloatWindowSwitchLogOut() throws Exception {
		MainActivity activity = AppDriver.startMainActivity();
		// Fires the listeners registered with BDGameSDK during init, as a session expiry and then
		// an account switch from the float window.
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertEquals("会话失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertTrue(AppDriver.logged("BDGameSDK", "closeFloatView"));
		// count tallies UnityPlayer lines that hold ".logout(", so each way out adds one: 1, then
		// 2, then 3.
		assertEquals(1, count("logout"));
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertEquals(2, count("logout"));
		FastSdk.logout(activity, null);
		assertEquals(3, count("logout"));
	}

	@Test
	public void payAnswersByResultCode() throws Exception {
		MainActivity activity = AppDriver.startMainActivity();
		// At payCode -31 the order is unpaid, and the message carries the order text: 600 cents at
		// a ratio of 10, with role1 as callBackInfo.
		FastSdk.pay(activity, "gem", 600, "role1");
		String unpaid = AppDriver.await("UnityPlayer", "pay_fail");
		assertTrue(unpaid, unpaid.contains("支付失败：unpaid order ") && unpaid.contains(" 600 cents x10 元宝 "));
		assertTrue(unpaid, unpaid.contains("\"callBackInfo\":\"role1\"") && unpaid.contains("\"channel\":\"baidu\""));
		BDGameSDK.payCode = 0;
		FastSdk.pay(activity, "gem", 600, "role1");
		assertTrue(AppDriver.logged("UnityPlayer", "pay_success(支付成功:paid order "));
		BDGameSDK.payCode = -30;
		FastSdk.pay(activity, "gem", 600, "role1");
		// payCode -30 is answered as a cancel.
		assertTrue(AppDriver.logged("UnityPlayer", "pay_fail(取消支付)"));
	}

	@Test
	public void adPageFollowsTheActivity() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AppDriver.await("UnityPlayer", "init_success");
		// Runs the activity through its lifecycle; the ad page's steps are logged under
		// fastaccess.
		controller.pause().resume().pause().stop().destroy();
		for (String step : new String[] { "onResume ActivityAdPage", "onPause ActivityAdPage", "onStop ActivityAdPage" }) {
			assertTrue(step, AppDriver.logged("fastaccess", step));
		}
	}

	/**
	 * The match uses "." + method + "(", so a name is counted only as a whole call:
	 * "SDKManager.logout(" counts for logout, and "login_success" is not counted under login.
	 */
	private static int count(String method) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			n += item.msg.contains("." + method + "(") ? 1 : 0;
		}
		return n;
	}

	/**
	 * After a failed login the channel starts MainActivity again with FLAG_ACTIVITY_CLEAR_TOP,
	 * which drops the activities above it; getNextStartedActivity takes that intent off the
	 * shadow's queue.
	 */
	private static void assertLauncherRestarted(Activity activity) {
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}

/*
 * Plays the AIR runtime against SDKExtension. Each test makes a fresh context on a plain Activity,
 * calls its functions by name, and reads the answers from the status events that FREContext logs
 * under its own tag. BDGameSDK's login result is static, so it is reset after every test to keep
 * one test's sign-in out of the next.
 */
package com.belrevex.open.fastaccess.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.baidu.gamesdk.BDGameSDK;
import com.belrevex.ft.AppDriver;
import com.belrevex.open.fastaccess.channel.FastSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class AirExtensionTest {
	/**
	 * There is one wrapper for the whole process, so the activity set on it is the one every
	 * context's getActivity returns.
	 */
	private final AndroidActivityWrapper runtime = AndroidActivityWrapper.GetAndroidActivityWrapper();
	private FREContext context;

	@Before
	public void createContext() throws Exception {
		PlatformServer.start(FastSdk.getMetaDataConfig("serverUrl"));
		runtime.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		context = new SDKExtension().createContext("");
	}

	@After
	public void dispose() {
		context.dispose();
		BDGameSDK.setLoginResult(-20, null, null);
	}

	@Test
	public void runtimePlaysTheSdkByName() throws Exception {
		call("init");
		// init's answer arrives as an event, so the test waits for it before calling anything
		// else.
		AppDriver.await("FREContext", "init_success: 成功");
		assertEquals("baidu", call("getChannelLable").getAsString());
		assertEquals("10001", call("getMetaDataConfig", FREObject.newObject("productId")).getAsString());
		call("log", FREObject.newObject("hello from AS"));
		assertTrue(AppDriver.logged("HLSDKExtension", "hello from AS"));

		// Login succeeds only when the uid and token BDGameSDK returns match a session the
		// platform server holds.
		BDGameSDK.setLoginResult(0, "bd9", "token9");
		PlatformServer.addSession("token9", "bd9");
		call("login");
		assertTrue(AppDriver.await("FREContext", "login_success: ").contains("\"channelUid\":\"bd9\""));
		call("setExtRoleData", FREObject.newObject("{\"role\":\"r1\"}"));
		AppDriver.await("fastaccess", "setExtRoleData answer type=1");
		call("getServerList");
		AppDriver.await("FREContext", "getServerList_success: ");
		call("selectServer", FREObject.newObject("2"));
		AppDriver.await("FREContext", "selectServer_success: ");
		call("sendBIData", FREObject.newObject("level=3"));
		AppDriver.await("FREContext", "sendBI_result: ");
		call("pay", FREObject.newObject("gem"), FREObject.newObject(600), FREObject.newObject("role1"));
		// With BDGameSDK's default payCode of -31 the order stays unpaid, so pay reports a
		// failure.
		assertTrue(AppDriver.logged("FREContext", "pay_fail: 支付失败：unpaid order "));

		runtime.sendStateChange(ActivityState.PAUSED);
		runtime.sendStateChange(ActivityState.RESUMED);
		// Activity.RESULT_OK is -1, which is why the log reads onActivityResult:1 -1.
		runtime.sendActivityResult(1, Activity.RESULT_OK, null);
		assertTrue(AppDriver.logged("fastaccess", "onPause ActivityAdPage") && AppDriver.logged("fastaccess", "onResume ActivityAdPage"));
		assertTrue(AppDriver.logged("HLSDKExtension", "onActivityResult:1 -1"));

		call("logout");
		assertTrue(AppDriver.logged("FREContext", "logout: "));
		call("exit");
		assertTrue(AppDriver.logged("FREContext", "exit_by_channel: "));
		call("release");
		context.dispose();
		// A second dispose must not throw.
		context.dispose();
		// Clears the log so the check below sees only what STOPPED causes; after dispose no onStop
		// is logged for the ad page.
		ShadowLog.clear();
		runtime.sendStateChange(ActivityState.STOPPED);
		assertFalse(AppDriver.logged("fastaccess", "onStop"));
	}

	@Test
	public void failuresComeBackAsEvents() throws Exception {
		call("init");
		// No login result is set here, so the -20 restored after the last test makes login fail.
		call("login");
		AppDriver.await("FREContext", "login_fail: ");
		call("selectServer", FREObject.newObject("9"));
		assertTrue(AppDriver.await("FREContext", "selectServer_fail: ").contains("no server 9"));

		// With the channel switched to fastaccess, exit is left to the game instead of the
		// channel.
		AppDriver.setting("channel", "fastaccess");
		call("init");
		call("exit");
		assertTrue(AppDriver.logged("FREContext", "exit_by_game: "));
	}

	/**
	 * Looks the function up by the name the ActionScript side would use; Map.get gives null for an
	 * unknown name, so the call then throws NullPointerException.
	 */
	private FREObject call(String function, FREObject... args) {
		return context.getFunctions().get(function).call(context, args);
	}
}

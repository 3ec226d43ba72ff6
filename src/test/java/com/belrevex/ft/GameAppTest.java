/*
 * Checks the game's own classes under Robolectric. It covers the application classes starting the
 * channel layer from the manifest, MainActivity's delayed FastSdk init, PowerSavingMode's dimming
 * timer, and the WeChat share callback in both builds' entry activities. Results are read from
 * what the code logs under the tags UnityPlayer, Unity and YvLoginInit.
 */
package com.belrevex.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belrevex.open.fastaccess.channel.FastSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
	@Test
	public void appStartCreatesTheChannelAndTerminateReleasesIt() throws Exception {
		// The runner builds the application named in the manifest, so the channel layer is already
		// set up before the test body runs.
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameFtApplication);
		assertEquals("baidu", FastSdk.getChannelLable());
		assertEquals("10001", FastSdk.getMetaDataConfig("productId"));
		assertTrue(AppDriver.logged("YvLoginInit", "com.belrevex.tmfy.baidu"));

		MainActivity activity = AppDriver.startMainActivity();
		// After onTerminate has released the channel, the logout below must not reach Unity.
		RuntimeEnvironment.getApplication().onTerminate();
		FastSdk.logout(activity, null);
		assertFalse(AppDriver.logged("UnityPlayer", "logout"));
	}

	@Test
	@Config(application = GameYunVaApplication.class)
	public void yunVaAppStartsTheChannelToo() {
		assertEquals("baidu", FastSdk.getChannelLable());
		assertTrue(AppDriver.logged("Unity", "GameYunVaApplication1"));
	}

	@Test
	public void mainActivityInitialisesFastSdkAfterItsDelay() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// After 300 ms init_success has not been logged yet, so the init waits longer than that;
		// await then allows it up to about 10 s.
		Thread.sleep(300);
		assertFalse(AppDriver.logged("UnityPlayer", "init_success"));
		assertEquals("SDKManager.init_success(成功)", AppDriver.await("UnityPlayer", "init_success"));
	}

	@Test
	public void powerSavingDimsAfterTheDelayAndResetRestores() throws Exception {
		MainActivity activity = AppDriver.startMainActivity();
		PowerSavingMode mode = new PowerSavingMode(activity);
		// The delay is in seconds, as the idles of 1900 and then 200 ms below show. The brightness
		// is set above 1, yet the dimmed screen reads back 1, not 1.5.
		mode.DelayTime(2);
		mode.ScreenBrightness(1.5f);
		mode.startTimer();
		// At 1900 ms, 100 ms short of the 2 s delay, power saving has not started; 200 ms more
		// crosses the delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(AppDriver.logged("UnityPlayer", "PowerSavingMode_Start"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(AppDriver.logged("UnityPlayer", "PowerSavingMode_Start"));
		assertEquals(1f, mode.getScreenBrightness(), 0f);

		// resetTimer leaves power saving at once, and brightness returns to -1, the window's value
		// for following the system setting.
		mode.resetTimer();
		assertTrue(AppDriver.logged("UnityPlayer", "PowerSavingMode_End"));
		assertEquals(-1f, mode.getScreenBrightness(), 0f);
		// After endTimer the timer does not fire again, so 3 s later the brightness is still -1.
		mode.endTimer();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(-1f, mode.getScreenBrightness(), 0f);
	}

	@Test
	public void weChatShareResultReachesUnityInBothBuilds() throws Exception {
		Class<?>[] builds = { com.belrevex.tmfy.baidu.wxapi.WXEntryActivity.class, com.tencent.tmgp.tmfyly.wxapi.WXEntryActivity.class };
		// Each errCode is paired with the result name sent to Unity; 7 matches none of the three
		// known codes and so gives errcode_unknown.
		int[] codes = { 0, -2, -4, 7 };
		String[] results = { "errcode_success", "errcode_cancel", "errcode_deny", "errcode_unknown" };
		for (int i = 0; i < codes.length; i++) {
			Intent intent = new Intent().putExtra("errCode", codes[i]);
			@SuppressWarnings("unchecked")
			Activity activity = Robolectric.buildActivity((Class<Activity>) builds[i % 2], intent).setup().get();
			assertTrue(results[i], AppDriver.logged("UnityPlayer", "shareCallback(" + results[i] + ")"));
			// Each entry activity finishes itself once it has passed the result on.
			assertTrue(activity.isFinishing());
		}
	}
}

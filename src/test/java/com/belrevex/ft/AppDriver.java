/*
 * Drives the app under Robolectric for the tests: it starts MainActivity against a local platform
 * server, runs the main looper while searching the log for a reported event, and rewrites one
 * manifest meta-data value before running the channel layer's start again. Every check reads
 * ShadowLog, so a test only sees what the code logs under a tag. The log is never cleared here, so
 * entries left from earlier in the same test still match.
 */
package com.belrevex.ft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.belrevex.open.fastaccess.channel.BelrevexApplication;
import com.belrevex.open.fastaccess.channel.FastSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import platform.PlatformServer;

/**
 * What the tests share: the app's start as the phone runs it, and waiting for what it sends.
 */
public class AppDriver {
	/**
	 * Runs the UI thread until a log under tag holds text, and returns that log.
	 */
	public static String await(String tag, String text) throws InterruptedException {
		// The loop runs up to 200 rounds with a 50 ms sleep in each, so it waits about 10 s before
		// failing; the sleep leaves time between idles of the main looper.
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
				if (item.msg.contains(text)) {
					return item.msg;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no log " + tag + ": " + text + " in " + ShadowLog.getLogs());
	}

	/**
	 * Checks once, after a single idle of the main looper, and does not wait; a match left from
	 * earlier in the test also counts.
	 */
	public static boolean logged(String tag, String text) {
		ShadowLooper.idleMainLooper();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * MainActivity as the launcher starts it, once its Reminder has initialised FastSdk.
	 */
	public static MainActivity startMainActivity() throws Exception {
		PlatformServer.start(FastSdk.getMetaDataConfig("serverUrl"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		await("UnityPlayer", "init_");
		return activity;
	}

	/**
	 * Changes one of the package's settings (null removes it) and starts the channel layer again,
	 * as the app's start does.
	 */
	public static void setting(String key, String value) {
		Application app = RuntimeEnvironment.getApplication();
		ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
		info.metaData = new Bundle(info.metaData);
		info.metaData.putString(key, value);
		// putString followed by remove means a null value leaves no key at all, rather than a key
		// mapped to null.
		if (value == null) {
			info.metaData.remove(key);
		}
		// Runs the channel layer's start again so that it reads the changed setting.
		BelrevexApplication.onApplicationCreate(app);
	}
}

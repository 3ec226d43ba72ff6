/*
 * Runs the whole start as one script, and each step waits for the event the previous step reports
 * before the next call. Pay and exit are called without waiting, so the run ends without checking
 * their answers.
 */
package com.belrevex.ft;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.baidu.gamesdk.BDGameSDK;
import com.belrevex.open.fastaccess.air.SDKExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import platform.PlatformServer;

/**
 * The app's start here, with Robolectric standing in for the phone: the app boots from its
 * manifest, MainActivity's Reminder initialises FastSdk (reported to Unity's stand-in), then the
 * AIR runtime is played through SDKExtension. Every log line is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		// Sends every log line to standard output as well as to ShadowLog, so the run can be
		// followed on the console.
		ShadowLog.stream = System.out;
		MainActivity activity = AppDriver.startMainActivity();

		// The AIR wrapper must hold an activity before the context is made, because
		// FREContext.getActivity reads the activity from it.
		AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity(activity);
		FREContext context = new SDKExtension().createContext("");
		context.getFunctions().get("init").call(context, new FREObject[0]);
		AppDriver.await("FREContext", "init_");
		// The user signs in to Baidu as bd1, and the platform server knows that session.
		BDGameSDK.setLoginResult(0, "bd1", "session-bd1");
		// The server must know the session before login, since login checks the session there.
		PlatformServer.addSession("session-bd1", "bd1");
		context.getFunctions().get("login").call(context, new FREObject[0]);
		AppDriver.await("FREContext", "login_");
		context.getFunctions().get("getServerList").call(context, new FREObject[0]);
		AppDriver.await("FREContext", "getServerList_");
		context.getFunctions().get("selectServer").call(context, new FREObject[] { FREObject.newObject("1") });
		AppDriver.await("FREContext", "selectServer_");
		context.getFunctions().get("pay").call(context,
				new FREObject[] { FREObject.newObject("60 gems"), FREObject.newObject(600), FREObject.newObject("role1") });
		context.getFunctions().get("exit").call(context, new FREObject[0]);
		context.dispose();
	}
}

/*
 * Static hooks called by an Application. attachBaseContext must come first, because
 * getMetaDataConfig reads the package manager through baseContext; onApplicationCreate then builds
 * the settings and the channel.
 */
package com.belrevex.open.fastaccess.channel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Locale;

/**
 * The application's hooks: the channel named by the package's settings is created at start and
 * released at the end.
 */
public class BelrevexApplication {
	static Context baseContext;

	public static void attachBaseContext(Context base) {
		baseContext = base;
	}

	/**
	 * Builds BuildPackageInfo from the meta-data and creates
	 * impl.&lt;channel&gt;.&lt;CHANNEL&gt;ChannelInterfaceImpl for FastSdk.
	 */
	public static void onApplicationCreate(Application application) {
		String channel = FastSdk.getMetaDataConfig("channel");
		BuildPackageInfo info = new BuildPackageInfo(FastSdk.getMetaDataConfig("productId"),
				FastSdk.getMetaDataConfig("serverUrl"),
				new ChannelInfo(channel, FastSdk.getMetaDataConfig("extendInfo")));
		// For example, channel "fastaccess" gives
		// com.belrevex.open.fastaccess.channel.impl.fastaccess.FASTACCESSChannelInterfaceImpl. The
		// class needs a public constructor that takes BuildPackageInfo.
		String className = BelrevexApplication.class.getPackage().getName() + ".impl." + channel + "."
				+ channel.toUpperCase(Locale.US) + "ChannelInterfaceImpl";
		try {
			FastSdk.channelInterface = (ChannelInterface) Class.forName(className)
					.getConstructor(BuildPackageInfo.class).newInstance(info);
			FastSdk.buildPackageInfo = info;
			Log.i("fastaccess", "channel " + className);
		} catch (Exception e) {
			Log.e("fastaccess", "no channel " + className, e);
		}
	}

	public static void onApplicationTerminate(Application application) {
		FastSdk.release();
	}
}

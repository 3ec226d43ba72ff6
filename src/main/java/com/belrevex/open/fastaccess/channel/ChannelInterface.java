/*
 * Contract that each channel class meets. applicationInit receives the three result callbacks, and
 * the lifecycle methods mirror the activity's. login, logout, pay and exit report through those
 * callbacks or through ExitCallback rather than by return value. FastSdk forwards to one instance.
 */
package com.belrevex.open.fastaccess.channel;

import android.content.Context;
import android.content.Intent;

public interface ChannelInterface {
	void applicationInit(Context context, InitCallback initCallback, LoginCallback loginCallback, PayCallback payCallback);

	void onCreate(Context context);

	void onStart(Context context);

	void onRestart(Context context);

	void onResume(Context context);

	void onPause(Context context);

	void onStop(Context context);

	void onDestroy(Context context);

	void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

	void login(Context context, Object customParam);

	void logout(Context context, Object customParam);

	void switchAccount(Context context);

	void pay(Context context, String itemName, Integer amount, String callBackInfo);

	void exit(Context context, Object customParam, ExitCallback exitCallback);

	boolean isNumeric(String str);

	void release();
}

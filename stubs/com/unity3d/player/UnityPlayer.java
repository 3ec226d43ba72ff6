/*
 * Stand-in for the Unity engine's UnityPlayer: the engine is not here, so a message to a
 * GameObject is written to the log under the tag "UnityPlayer".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String msg) {
		Log.i("UnityPlayer", gameObject + "." + method + "(" + msg + ")");
	}
}

/*
 * Stand-in for the Unity engine's activity: a plain NativeActivity, without the engine.
 */
package com.unity3d.player;

import android.app.NativeActivity;

public class UnityPlayerNativeActivity extends NativeActivity {
}

/*
 * Stand-in for the Adobe AIR runtime: a listener of the AIR activity's results.
 */
package com.adobe.air;

import android.content.Intent;

public interface HLActivityResultCallback {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}

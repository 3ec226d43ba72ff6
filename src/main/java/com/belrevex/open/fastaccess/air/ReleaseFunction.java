/*
 * Drops the channel's callbacks and login state through FastSdk.release and returns nothing.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belrevex.open.fastaccess.channel.FastSdk;

public class ReleaseFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FastSdk.release();
		return null;
	}
}

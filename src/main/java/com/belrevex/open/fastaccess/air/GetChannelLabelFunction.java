/*
 * Returns the channel name from BuildPackageInfo synchronously as an AIR string, so a channel must
 * have been loaded at application start.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belrevex.open.fastaccess.channel.FastSdk;

/**
 * getChannelLable(): the channel's name.
 */
public class GetChannelLabelFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		return FREObject.newObject(FastSdk.getChannelLable());
	}
}

/*
 * Reads one application meta-data value synchronously, with the key taken from the first argument.
 * FastSdk yields null for a key that is not set.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belrevex.open.fastaccess.channel.FastSdk;

/**
 * getMetaDataConfig(key): the application's meta-data value.
 */
public class GetMetaDataFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		return FREObject.newObject(FastSdk.getMetaDataConfig(args[0].getAsString()));
	}
}

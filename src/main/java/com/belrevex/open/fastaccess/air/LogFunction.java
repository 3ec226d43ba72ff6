/*
 * Passes the first argument's string to SDKExtension.log, which writes it at info level, and
 * returns null.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * log(msg): writes the game's message to the Android log.
 */
public class LogFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		SDKExtension.log(args[0].getAsString());
		return null;
	}
}

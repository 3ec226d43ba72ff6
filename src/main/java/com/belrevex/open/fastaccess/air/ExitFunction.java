/*
 * Asks the channel for its exit flow and reports the outcome to ActionScript as a status event. It
 * returns null at once, since the answer arrives later through the callback.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.FastSdk;

/**
 * exit(): EXIT_BY_CHANNEL when the channel's exit page closed the game, EXIT_BY_GAME when the
 * game must show its own.
 */
public class ExitFunction implements FREFunction {
	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		// No customParam is passed, and context is final so that the anonymous callback can
		// dispatch on it.
		FastSdk.exit(context.getActivity(), null, new ExitCallback() {
			@Override
			public void onExitSuccess(String msg) {
				context.dispatchStatusEventAsync(SDKContext.EXIT_BY_CHANNEL, msg);
			}

			@Override
			public void onCustomExit(String msg) {
				context.dispatchStatusEventAsync(SDKContext.EXIT_BY_GAME, msg);
			}
		});
		return null;
	}
}

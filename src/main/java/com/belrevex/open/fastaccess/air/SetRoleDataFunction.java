/*
 * Sends the first argument to the platform server without waiting. The answer only reaches the
 * log, so ActionScript gets no event.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belrevex.open.fastaccess.channel.FastSdk;

/**
 * setExtRoleData(data): the game's role data, for the platform server.
 */
public class SetRoleDataFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FastSdk.setExtRoleData(context.getActivity(), args[0].getAsString());
		return null;
	}
}

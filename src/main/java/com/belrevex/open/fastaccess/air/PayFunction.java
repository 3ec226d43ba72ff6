/*
 * Reads the three arguments by position, with the amount as an int boxed to Integer, and returns
 * null at once. The outcome reaches the pay callback registered by init.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belrevex.open.fastaccess.channel.FastSdk;

/**
 * pay(itemName, amount in cents, callBackInfo): the result comes as PAY_SUCCESS or PAY_FAIL.
 */
public class PayFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FastSdk.pay(context.getActivity(), args[0].getAsString(), args[1].getAsInt(), args[2].getAsString());
		return null;
	}
}

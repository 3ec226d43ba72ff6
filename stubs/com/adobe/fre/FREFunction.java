/*
 * Stand-in for the Adobe AIR runtime's native extension API: a function called by name from
 * ActionScript.
 */
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}

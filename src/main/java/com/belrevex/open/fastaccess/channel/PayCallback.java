/*
 * The outcome of a pay, each with a message string for the game.
 */
package com.belrevex.open.fastaccess.channel;

public interface PayCallback {
	void onSuccess(String msg);

	void onFail(String msg);
}

/*
 * The two outcomes of a channel's exit flow; the AIR exit function maps each to its own status
 * event.
 */
package com.belrevex.open.fastaccess.channel;

public interface ExitCallback {
	/**
	 * The channel's exit page closed the game.
	 */
	void onExitSuccess(String msg);

	/**
	 * The channel has no exit page: the game shows its own.
	 */
	void onCustomExit(String msg);
}

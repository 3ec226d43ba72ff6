/*
 * Stand-in for the Baidu game SDK: called when its exit page closes the game.
 */
package com.baidu.gamesdk;

public interface OnGameExitListener {
	void onGameExit();
}

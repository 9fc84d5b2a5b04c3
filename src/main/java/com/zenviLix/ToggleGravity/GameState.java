/*
 * Phases of a game; World's constructor sets MENU.
 */
package com.zenviLix.ToggleGravity;

enum GameState {
	MENU,
	PRE_STANDBY,
	STANDBY,
	PLAY,
	GAMEOVER
}

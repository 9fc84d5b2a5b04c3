/*
 * Handler for the game-over menu button: on release it opens a new menu screen without saving,
 * since render saved the score before showing the button.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MenuListener extends ClickListener {
	final GameScreen gameScreen;
	MenuListener(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		gameScreen.game.setScreen(new MenuScreen(gameScreen.game));
	}
}

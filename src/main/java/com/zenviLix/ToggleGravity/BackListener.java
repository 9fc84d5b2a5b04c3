/*
 * Back button handler used during play: on release it switches the game to a new menu screen, then
 * records the run through saveScore, which skips runs already saved.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackListener extends ClickListener {
	final GameScreen gameScreen;
	BackListener(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		gameScreen.game.setScreen(new MenuScreen(gameScreen.game));
		gameScreen.saveScore();
	}
}

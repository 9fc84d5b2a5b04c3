/*
 * Click handler for the menu's Highscores button: on release it builds a fresh HighscoresScreen
 * and makes it the game's current screen.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HighscoresListener extends ClickListener {

	final MenuScreen menuScreen;
	
	HighscoresListener(final MenuScreen menuScreen) {
		this.menuScreen = menuScreen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.menuScreen.game.setScreen(new HighscoresScreen(this.menuScreen.game));
	}
}

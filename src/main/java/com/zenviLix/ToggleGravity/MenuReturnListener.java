/*
 * Click handler for the highscores Back button: on release it builds a new MenuScreen and makes it
 * the game's current screen.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MenuReturnListener extends ClickListener {

	final HighscoresScreen highscores;
	
	MenuReturnListener(final HighscoresScreen highscores) {
		this.highscores = highscores;	
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.highscores.game.setScreen(new MenuScreen(this.highscores.game));
	}

}

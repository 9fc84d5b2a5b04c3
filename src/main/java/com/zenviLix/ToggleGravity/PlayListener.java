/*
 * Click handler for the menu's Play button: on release it starts a new GameScreen and makes it the
 * game's current screen.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PlayListener extends ClickListener {

	final MenuScreen menuScreen;
	
	PlayListener(final MenuScreen menuScreen) {
		this.menuScreen = menuScreen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.menuScreen.game.setScreen(new GameScreen(this.menuScreen.game));
	}
}

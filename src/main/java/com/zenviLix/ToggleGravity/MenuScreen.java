/*
 * Main menu: a title image above two buttons, laid out as fractions of the window size, with the
 * stage taking the input. Play opens a new game screen through PlayListener and Highscores opens
 * the statistics screen through HighscoresListener. Each switch builds a new screen, and hide
 * disposes this one.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zenviLix.music.MusicManager;

public final class MenuScreen implements Screen {

	Game game;

	private Stage stage;
	private Skin skin;
	private Texture tx;
	
	public MenuScreen(Game gm) {
		this.game = gm;
		this.stage = new Stage();
		Gdx.input.setInputProcessor(this.stage);
		skin = new Skin(Gdx.files.internal("uiskin.json"));
		// Same width-based text scale as the highscores screen: 0.9 at 1000 pixels wide.
		float font_multiplier = (Gdx.graphics.getWidth() / 1000f) * 0.9f;
		
		tx = new Texture(Gdx.files.internal("Title.png"));
		Image titleImage = new Image(tx);
		int txwidth = (int) (Gdx.graphics.getWidth() * 0.9);
		int txheight = (int) (Gdx.graphics.getHeight() * 0.45f);
		// The title spans 90% of the width, centred, and fills the top 45% of the height from 55%
		// upward.
		titleImage.setPosition(Gdx.graphics.getWidth() / 2 - txwidth / 2, Gdx.graphics.getHeight() * 0.55f);
		titleImage.setSize(txwidth, txheight);

		TextButton playButton = new TextButton("Play", skin);
		int playButtonWidth = Gdx.graphics.getWidth() / 3;
		int playButtonHeight = Gdx.graphics.getHeight() / 3;
		// Both buttons are a third of the width and height, with bottoms at a fifth of the height,
		// centred at 28% and 72% of the width.
		playButton.setPosition(Gdx.graphics.getWidth() * 0.28f - playButtonWidth / 2, Gdx.graphics.getHeight()  / 5);
		playButton.setSize(playButtonWidth, playButtonHeight);
		playButton.getLabel().setFontScale(font_multiplier);
		// This scales the font data behind the skin's button style, so the Highscores button,
		// built from the same skin, gets this scale too.
		playButton.getStyle().font.getData().setScale(1.5f);
		playButton.addListener(new PlayListener(this));

		TextButton highscoresButton = new TextButton("Highscores", skin);
		highscoresButton.setPosition(Gdx.graphics.getWidth() * 0.72f - playButtonWidth / 2, Gdx.graphics.getHeight() / 5);
		highscoresButton.setSize(playButtonWidth, playButtonHeight);
		highscoresButton.getLabel().setFontScale(font_multiplier);
		highscoresButton.addListener(new HighscoresListener(this));

		this.stage.addActor(titleImage);
		this.stage.addActor(playButton);
		this.stage.addActor(highscoresButton);
		
		ToggleGravityGame.services.setAdsVisible(true);

		MusicManager.play(); 
	}

	@Override
	public void render(float dt) {
		Gdx.gl.glClearColor(0, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		MusicManager.stop();
		this.stage.act(dt);
		this.stage.draw();

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		ToggleGravityGame.services.setAdsVisible(true);
	}

	@Override
	public void hide() {
		// Every visit builds a new menu, so a hidden one is done with.
		dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() { 
		// Frees the stage, skin and title texture the constructor created.
		this.stage.dispose();
		skin.dispose();
		tx.dispose();
	}
}

/*
 * Fades a logo in over one second on a white background, holds it, and after two seconds replaces
 * itself with the main menu. Time is summed from each frame's delta, so the fade and the switch
 * follow real elapsed time, not the frame count.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class SplashScreen implements Screen {

	private Game game;
	private Stage stage;
	private Image logoImage;
	private float elapsedTime;
	private float logoAlpha;

	public SplashScreen(Game gm) {
		this.game = gm;
		this.stage = new Stage();
		
		// Crear el logo de la empresa
		Texture txLogo = new Texture(Gdx.files.internal("softbacoLogo.png"));
		logoImage = new Image(txLogo);
		int logoWidth = (int) (Gdx.graphics.getWidth() * 0.37f);
		int logoHeight = Gdx.graphics.getHeight() / 2;
		// The logo is centred on screen and sized to 37% of the width and half the height.
		logoImage.setPosition(Gdx.graphics.getWidth() / 2 - logoWidth / 2, Gdx.graphics.getHeight() / 2 - logoHeight / 2);
		logoImage.setSize(logoWidth, logoHeight);
		this.stage.addActor(logoImage);
		
		elapsedTime = 0;
		logoAlpha = 0;
		
		ToggleGravityGame.services.setAdsVisible(false);
	}

	@Override
	public void render(float dt) {
		
		elapsedTime += dt;
		// Alpha rises linearly with elapsed seconds: 0.5 s gives 0.5, and anything past one second
		// is clamped to 1.
		logoAlpha = elapsedTime/1.0f;
		
		if (logoAlpha > 1.0f)
	    {
			logoAlpha = 1.0f;
	    }
		// setScreen hides this screen and shows the menu, but the rest of this frame still draws
		// the logo once more.
		if (elapsedTime > 2.0f) {
			this.game.setScreen(new MenuScreen(this.game));
		}
		
		logoImage.setColor(1f, 1f, 1f, logoAlpha);
		
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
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
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}

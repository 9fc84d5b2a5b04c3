/*
 * Runs one play session on a scene2d stage. The constructor builds the HUD, game-over widgets and
 * buttons, creates the World and routes input through a multiplexer. Each render frame either
 * advances the World and shows the live distance, or, once the ball leaves the camera view, shows
 * the game-over panel and saves the score. Touches flip the World's gravity, and the first touch
 * starts the simulation. saveScore merges the best distance into a five-slot high-score table in
 * the shared preferences, and scoreSaved makes any repeat call do nothing.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zenviLix.music.MusicManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public final class GameScreen implements InputProcessor, Screen {
	/**
	 * One decimal place, e.g. 12.34 shows as 12.3; values under 1 get no leading digit, so 0.5
	 * shows as .5.
	 */
	private final DecimalFormat distanceFormat = new DecimalFormat("#.0");

	private Map recordSlots = new HashMap();

	@Override
	public final void render(float deltaT) {
		Gdx.gl.glClearColor(0f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		MusicManager.stop();
		if (world.isGameOver()) {
			// Comprobamos el record antes de guardar la puntuación
			boolean newRecord = !scoreSaved && ToggleGravityGame.prefs.getFloat("Dist1") < world.getMaxDistance();
			// This must stay after the newRecord check: saveScore may write this distance into
			// Dist1, and the comparison would be false after that.
			saveScore();
			backButton.setVisible(false);
			gameOverPanel.setVisible(true);
			// Only the first game-over frame can see newRecord true, because scoreSaved is set
			// after it. On later frames the isVisible check keeps the new-record image up, so only
			// one of the two images is ever shown.
			if (newRecord) {
				newRecordImage.setVisible(true);
			} else if (!newRecordImage.isVisible()) {
				gameOverImage.setVisible(true);
			}
			menuButton.setVisible(true);
			finalDistLabel.setText(distanceFormat.format(world.getMaxDistance()) + "m");
			finalDistLabel.setVisible(true);
			// Ads return once the run ends; touchDown hides them again on the first touch.
			ToggleGravityGame.services.setAdsVisible(true);
		} else {
			// Physics and camera advance only after the first touch; before that the World only
			// draws.
			world.update(deltaT, touched);
			distanceLabel.setText(distanceFormat.format(world.getMaxDistance()) + "m");
			fpsLabel.setText("FPS = " + Gdx.graphics.getFramesPerSecond());
			stage.act(deltaT);
		}
		stage.draw();
	}
	/**
	 * render reaches saveScore on every game-over frame, and BackListener reaches it too. This
	 * flag keeps the total and the table from being updated more than once per run.
	 */
	private boolean scoreSaved;
	/**
	 * Adds the run's best distance to TotalDist, merges it into the descending table Dist1 to
	 * Dist5, and flushes. If the player is signed in, it then submits three scores scaled by 10.
	 */
	final void saveScore() {
		if (!scoreSaved) {
			float dist = world.getMaxDistance();
			ToggleGravityGame.prefs.putFloat("TotalDist", ToggleGravityGame.prefs.getFloat("TotalDist") + dist);
			// Insertamos la distancia en las cinco mejores
			if (ToggleGravityGame.prefs.getFloat("Dist1") < dist) {
				ToggleGravityGame.prefs.putFloat("Dist5", ToggleGravityGame.prefs.getFloat("Dist4"));
				ToggleGravityGame.prefs.putFloat("Dist4", ToggleGravityGame.prefs.getFloat("Dist3"));
				ToggleGravityGame.prefs.putFloat("Dist3", ToggleGravityGame.prefs.getFloat("Dist2"));
				ToggleGravityGame.prefs.putFloat("Dist2", ToggleGravityGame.prefs.getFloat("Dist1"));
				ToggleGravityGame.prefs.putFloat("Dist1", dist);
			} else if (ToggleGravityGame.prefs.getFloat("Dist2") < dist) {
				ToggleGravityGame.prefs.putFloat("Dist5", ToggleGravityGame.prefs.getFloat("Dist4"));
				ToggleGravityGame.prefs.putFloat("Dist4", ToggleGravityGame.prefs.getFloat("Dist3"));
				ToggleGravityGame.prefs.putFloat("Dist3", ToggleGravityGame.prefs.getFloat("Dist2"));
				ToggleGravityGame.prefs.putFloat("Dist2", dist);
			} else if (ToggleGravityGame.prefs.getFloat("Dist3") < dist) {
				ToggleGravityGame.prefs.putFloat("Dist5", ToggleGravityGame.prefs.getFloat("Dist4"));
				ToggleGravityGame.prefs.putFloat("Dist4", ToggleGravityGame.prefs.getFloat("Dist3"));
				ToggleGravityGame.prefs.putFloat("Dist3", dist);
			} else if (ToggleGravityGame.prefs.getFloat("Dist4") < dist) {
				ToggleGravityGame.prefs.putFloat("Dist5", ToggleGravityGame.prefs.getFloat("Dist4"));
				ToggleGravityGame.prefs.putFloat("Dist4", dist);
			} else if (ToggleGravityGame.prefs.getFloat("Dist5") < dist) {
				ToggleGravityGame.prefs.putFloat("Dist5", dist);
			}
			ToggleGravityGame.prefs.flush();
			if (ToggleGravityGame.services.isSignedIn()) {
				// Mean of all five slots, with empty slots counted as 0; for example,
				// 50,40,35,30,20 gives 35.
				float maxDist = (
					ToggleGravityGame.prefs.getFloat("Dist1") +
					ToggleGravityGame.prefs.getFloat("Dist2") +
					ToggleGravityGame.prefs.getFloat("Dist3") +
					ToggleGravityGame.prefs.getFloat("Dist4") +
					ToggleGravityGame.prefs.getFloat("Dist5")) / 5f;
				// Scores are sent as truncated ints in tenths: 35.0 becomes 350 and 12.37 becomes
				// 123.
				ToggleGravityGame.services.submitAverageScore((int) (maxDist * 10));
				ToggleGravityGame.services.submitTotalScore((int) (ToggleGravityGame.prefs.getFloat("TotalDist") * 10));
				ToggleGravityGame.services.submitFirstDistanceScore((int) (ToggleGravityGame.prefs.getFloat("Dist1") * 10));
			}
			scoreSaved = true;
		}
	}

	@Override
	public final boolean keyDown(int keycode) {
		return false;
	}
	@Override
	public final boolean keyUp(int keycode) {
		return false;
	}
	@Override
	public final boolean keyTyped(char character) {
		return false;
	}
	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		world.flipGravity();
		tutorialImage.setVisible(false);
		if (!touched) ToggleGravityGame.services.setAdsVisible(false);
		touched = true;
		return true;
	}
	@Override
	public final boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}
	@Override
	public final boolean touchDragged(int x, int y, int pointer) {
		return false;
	}
	@Override
	public final boolean mouseMoved(int x, int y) {
		return false;
	}
	@Override
	public final boolean scrolled(float amountX, float amountY) {
		return false;
	}
	@Override
	public final void resize(final int width, final int height) {}
	@Override
	public final void show() {}
	@Override
	public final void hide() {
		// Every run builds a new screen, so a hidden one is done with.
		dispose();
	}
	@Override
	public final void pause() {}
	@Override
	public final void resume() {}
	/**
	 * Frees the stage, the skin, the four textures and the World; hide calls it as soon as the
	 * game switches to another screen.
	 */
	@Override
	public final void dispose() {
		stage.dispose();
		skin.dispose();
		tutorialTexture.dispose();
		panelGameOverTexture.dispose();
		gameOverTexture.dispose();
		newRecordTexture.dispose();
		world.dispose();
	}
	
	Game game;
	private Stage stage;
	private Skin skin;
	private Texture tutorialTexture, panelGameOverTexture, gameOverTexture, newRecordTexture;
	/**
	 * False until the first touch; it gates physics in World.update and the one-time hiding of
	 * ads.
	 */
	private boolean touched;
	private Label distanceLabel, fpsLabel;
	private Image tutorialImage, gameOverPanel, gameOverImage, newRecordImage;
	private Label finalDistLabel;
	private TextButton backButton, menuButton;
	/**
	 * Every widget is sized from the window size at construction, and resize does nothing, so the
	 * layout stays fixed.
	 */
	public GameScreen(final Game game) {
		this.game = game;
		stage = new Stage();
		touched = false;
		Gdx.input.setInputProcessor(stage);
		scoreSaved = false;

		skin = new Skin(Gdx.files.internal("uiskin.json"));
		
		// Creamos la etiqueta de distancia
		float labelScaleFactor = 0.9f * (Gdx.graphics.getWidth() / 1000f);
		distanceLabel = new Label("Dist", skin);
		distanceLabel.setFontScale(1);
		distanceLabel.setColor(0, 0, 0, 1);
		int distanceLabelWidth = Gdx.graphics.getWidth() / 4, distanceLabelHeight = Gdx.graphics.getHeight() / 5;
		// Integer math centers a quarter-width label 90% across and places it 80% up; a width of
		// 1280 gives x = 1152 - 160 = 992.
		distanceLabel.setPosition(Gdx.graphics.getWidth() * 9 / 10 - distanceLabelWidth / 2, Gdx.graphics.getHeight() * 4 / 5);
		distanceLabel.setSize(distanceLabelWidth, distanceLabelHeight);
		// Scales text with window width, e.g. 0.9 * 1280 / 1000 = 1.152; this replaces the scale
		// of 1 set above.
		distanceLabel.setFontScale(labelScaleFactor);
		stage.addActor(distanceLabel);
		
		// Creamos la etiqueta de fps
		fpsLabel = new Label("FPS", skin);
		fpsLabel.setFontScale(labelScaleFactor);
		fpsLabel.setColor(0, 0, 0, 1);
		int fpsLabelWidth = Gdx.graphics.getWidth() / 4, fpsLabelHeight = Gdx.graphics.getHeight() / 5;
		fpsLabel.setPosition(Gdx.graphics.getWidth() * 2 / 10 - fpsLabelWidth / 2, Gdx.graphics.getHeight() * 1 / 20);
		fpsLabel.setSize(fpsLabelWidth, fpsLabelHeight);
		stage.addActor(fpsLabel);
		// Stays on the stage but hidden, while render still rewrites its text every frame.
		fpsLabel.setVisible(false);

		// Creamos la imagen del tutorial
		tutorialTexture = new Texture(Gdx.files.internal("Textures/tutorialEnglish.png"));
		tutorialImage = new Image(tutorialTexture);
		int tutorialWidth = Gdx.graphics.getWidth(), tutorialHeight = Gdx.graphics.getHeight();
		tutorialImage.setPosition(0, 0);
		tutorialImage.setSize(tutorialWidth, tutorialHeight);
		stage.addActor(tutorialImage);

		// Creamos el panel de game over
		panelGameOverTexture = new Texture(Gdx.files.internal("Textures/panelGameOver.png"));
		gameOverPanel = new Image(panelGameOverTexture);
		int panelWidth = Gdx.graphics.getWidth(), panelHeight = Gdx.graphics.getHeight();
		gameOverPanel.setPosition(0, 0);
		gameOverPanel.setSize(panelWidth, panelHeight);
		// The stage draws actors in the order they were added, so the panel sits above the
		// tutorial and below the game-over text, the final distance and the buttons.
		stage.addActor(gameOverPanel);
		gameOverPanel.setVisible(false);
		
		// Creamos el texto game over
		gameOverTexture = new Texture(Gdx.files.internal("Textures/GameOver.png"));
		gameOverImage = new Image(gameOverTexture);
		gameOverImage.setSize((int)(Gdx.graphics.getWidth() * 0.8f), (int)(Gdx.graphics.getHeight() * 0.3f));
		gameOverImage.setPosition(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getHeight() * 0.6f);
		stage.addActor(gameOverImage);
		gameOverImage.setVisible(false);

		// Creamos el texto new record
		newRecordTexture = new Texture(Gdx.files.internal("Textures/NewRecord.png"));
		newRecordImage = new Image(newRecordTexture);
		newRecordImage.setSize((int)(Gdx.graphics.getWidth() * 0.8f), (int)(Gdx.graphics.getHeight() * 0.3f));
		// Uses the same rectangle as gameOverImage; render shows only one of the two.
		newRecordImage.setPosition(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getHeight() * 0.6f);
		stage.addActor(newRecordImage);
		newRecordImage.setVisible(false);

		// Creamos la etiqueta de "Distancia final"
		finalDistLabel = new Label("Dist", skin);
		finalDistLabel.setFontScale(1);
		finalDistLabel.setColor(1, 1, 1, 1);
		int finalDistLabelWidth = (int)(Gdx.graphics.getWidth() * 0.2f), finalDistLabelHeight = (int)(Gdx.graphics.getHeight() * 0.2f);
		finalDistLabel.setPosition(Gdx.graphics.getWidth() / 2 - finalDistLabelWidth / 2, Gdx.graphics.getHeight() * 0.4f);
		finalDistLabel.setSize(finalDistLabelWidth, finalDistLabelHeight);
		// Font scale 2 replaces the 1 set above and does not follow the window width.
		finalDistLabel.setFontScale(2f);
		stage.addActor(finalDistLabel);
		finalDistLabel.setVisible(false);
		
		// Creamos el botón "Back"
		backButton = new TextButton("Back", skin);
		int backButtonWidth = Gdx.graphics.getWidth() / 9, backButtonHeight = Gdx.graphics.getHeight() / 9;
		backButton.setPosition(Gdx.graphics.getWidth() * 0.9f - backButtonWidth / 2, Gdx.graphics.getHeight() * 0.1f - backButtonWidth / 2);
		backButton.setSize(backButtonWidth, backButtonHeight);
		backButton.getLabel().setFontScale(0.7f);
		// Visible during play; render hides it at game over and shows menuButton instead.
		backButton.addListener(new BackListener(this));
		stage.addActor(backButton);

		// Creamos el botón "Menu"
		menuButton = new TextButton("Back", skin);
		int menuButtonWidth = Gdx.graphics.getWidth() / 7, menuButtonHeight = Gdx.graphics.getHeight() / 6;
		menuButton.setPosition(Gdx.graphics.getWidth() / 2 - menuButtonWidth / 2, Gdx.graphics.getHeight() * 0.3f - menuButtonWidth / 2);
		menuButton.setSize(menuButtonWidth, menuButtonHeight);
		menuButton.getLabel().setFontScale(0.5f);
		// Shown only at game over, after render has already called saveScore in that frame.
		menuButton.addListener(new MenuListener(this));
		stage.addActor(menuButton);
		menuButton.setVisible(false);

		// Fijamos los inputs
		inputs = new InputMultiplexer();
		// The stage comes first, so a button's ClickListener consumes the touch and it never
		// reaches touchDown to flip gravity.
		inputs.addProcessor(stage);
		inputs.addProcessor(this);
		Gdx.input.setInputProcessor(inputs);

		for (int i = 0; i < 5; i++) recordSlots.put(i, new Record(this));
		
		// Loads the map, clouds, ball and collision bodies; it must exist before the first render,
		// which reads it.
		world = new World();
		ToggleGravityGame.services.setAdsVisible(true);
		MusicManager.pause();
	}
	private InputMultiplexer inputs;
	private World world;
}

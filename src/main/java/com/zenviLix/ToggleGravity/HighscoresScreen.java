/*
 * Shows saved distance statistics from the game's preferences: the mean of five stored distances,
 * a running total, and the five distances themselves. The constructor lays out images, labels and
 * buttons on a Stage as fractions of the window size and gives that stage the input. render
 * re-reads and formats every value from preferences each frame, so new scores appear without
 * rebuilding the screen. Back returns to the menu, and Show Ranking hands off to
 * ShowRankingListener, which reads averageDistance from here.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.text.DecimalFormat;

public final class HighscoresScreen implements Screen {

	private Stage stage;
	private Skin skin;
	private Texture floorTx, panel1tx, panel2tx;
	/**
	 * "#.#" keeps at most one decimal digit and drops a trailing zero, so 12.34 shows as 12.3 and
	 * 12.0 as 12.
	 */
	private final DecimalFormat decimalFormat = new DecimalFormat("#.#");
	Game game;
	/**
	 * Package-visible so ShowRankingListener can submit it; it holds the value from the latest
	 * render and stays 0 until the first frame has run.
	 */
	float averageDistance;
	private Label meanLabel; 
	private Label totalLabel;
	private Label dist1Label;
	private Label dist2Label;
	private Label dist3Label;
	private Label dist4Label;
	private Label dist5Label;

	public HighscoresScreen(Game gm) {
		this.game = gm;
		this.stage = new Stage();
		// From here on, touches go to this stage, so the previous screen's buttons stop receiving
		// them.
		Gdx.input.setInputProcessor(stage);
		skin = new Skin(Gdx.files.internal("uiskin.json"));
		// Scales text with the window width: 0.9 at 1000 pixels wide, 1.8 at 2000.
		float font_multiplier = (Gdx.graphics.getWidth() / 1000f) * 0.9f;

		floorTx = new Texture(Gdx.files.internal("Textures/HighscoresFloor.png"));
		Image floorImage = new Image(floorTx);
		int floorWidth = Gdx.graphics.getWidth();
		int floorHeight = Gdx.graphics.getHeight() / 8;
		floorImage.setPosition(0, 0);
		floorImage.setSize(floorWidth, floorHeight);

		panel1tx = new Texture(Gdx.files.internal("Textures/HighscoresPanel1.png"));
		Image panel1Image = new Image(panel1tx);
		int panel1Width = Gdx.graphics.getWidth() / 4;
		int panel1Height = Gdx.graphics.getHeight() / 2;
		// Centres the left panel on one sixth of the width, with its bottom edge at 35% of the
		// height.
		panel1Image.setPosition(Gdx.graphics.getWidth() / 6 - panel1Width / 2,
				Gdx.graphics.getHeight() * 0.35f);
		panel1Image.setSize(panel1Width, panel1Height);

		this.meanLabel= new Label("Mean", skin);
		this.meanLabel.setFontScale(1.8f);
		this.meanLabel.setColor(1f, 1f, 1f, 1f);
		// The mean and total labels are as large as the left panel and share its left edge; the
		// total label sits lower, at 17% of the height against 38.5%.
		this.meanLabel.setPosition(Gdx.graphics.getWidth() * 0.2f - panel1Width / 2,
				Gdx.graphics.getHeight() * 0.385f);
		this.meanLabel.setSize(panel1Width, panel1Height);
		this.meanLabel.setFontScale(font_multiplier);
		
		this.totalLabel = new Label("Total", skin);
		this.totalLabel.setFontScale(1.8f);
		this.totalLabel.setColor(1f, 1f, 1f, 1f);
		this.totalLabel.setPosition(Gdx.graphics.getWidth() * 0.2f - panel1Width / 2,
				Gdx.graphics.getHeight() * 0.17f);
		this.totalLabel.setSize(panel1Width, panel1Height);
		this.totalLabel.setFontScale(font_multiplier);

		TextButton backButton = new TextButton("Back", skin);
		int backButtonWidth = Gdx.graphics.getWidth() / 6;
		int backButtonHeight = Gdx.graphics.getHeight() / 9;
		// Back and Show Ranking share a bottom edge at 18% of the height and are centred at 70%
		// and 40% of the width.
		backButton.setPosition(Gdx.graphics.getWidth() * 0.7f - backButtonWidth / 2,
				Gdx.graphics.getHeight() * 0.18f);
		backButton.setSize(backButtonWidth, backButtonHeight);
		// Button text uses half the label scale.
		backButton.getLabel().setFontScale(font_multiplier / 2);
		backButton.addListener(new MenuReturnListener(this));

		TextButton showRankingButton = new TextButton("Show Ranking", skin);
		int rankingButtonWidth = Gdx.graphics.getWidth() / 4;
		int rankingButtonHeight = Gdx.graphics.getHeight() / 9;
		showRankingButton.setPosition(Gdx.graphics.getWidth() * 0.4f - rankingButtonWidth / 2,
				Gdx.graphics.getHeight() * 0.18f);
		showRankingButton.setSize(rankingButtonWidth, rankingButtonHeight);
		showRankingButton.getLabel().setFontScale(font_multiplier / 2);
		showRankingButton.addListener(new ShowRankingListener(this));
		showRankingButton.setDisabled(false);

		panel2tx = new Texture(Gdx.files.internal("Textures/HighscoresPanel2.png"));
		Image panel2Image = new Image(panel2tx);
		int panel2Width = Gdx.graphics.getWidth() / 2;
		int panel2Height = Gdx.graphics.getHeight() / 2;
		panel2Image.setPosition(Gdx.graphics.getWidth() * 0.65f - panel2Width / 2,
				Gdx.graphics.getHeight() * 0.35f);
		panel2Image.setSize(panel2Width, panel2Height);

		// distLabelHeight is derived from the screen width, not the height. The five rows below sit
		// at 63%, 55%, 47%, 39% and 31% of the height, 8% apart.
		int distLabelWidth = Gdx.graphics.getWidth() / 6;
		int distLabelHeight = Gdx.graphics.getWidth() / 7;
		// Every distance row is centred on 63% of the width.
		float distLabelX = Gdx.graphics.getWidth() * 0.63f - distLabelWidth / 2;
		this.dist1Label = new Label("Dist1", skin);
		this.dist1Label.setFontScale(1.3f);
		this.dist1Label.setColor(1f, 1f, 1f, 1f);
		this.dist1Label.setPosition(distLabelX, Gdx.graphics.getHeight() * 3.15f / 5);
		this.dist1Label.setSize(distLabelWidth, distLabelHeight);
		this.dist1Label.setFontScale(font_multiplier);

		this.dist2Label = new Label("Dist2", skin);
		this.dist2Label.setFontScale(1.3f);
		this.dist2Label.setColor(1f, 1f, 1f, 1f);
		this.dist2Label.setPosition(distLabelX, Gdx.graphics.getHeight() * 2.75f / 5);
		this.dist2Label.setSize(distLabelWidth, distLabelHeight);
		this.dist2Label.setFontScale(font_multiplier);

		this.dist3Label = new Label("Dist3", skin);
		this.dist3Label.setFontScale(1.3f);
		this.dist3Label.setColor(1f, 1f, 1f, 1f);
		this.dist3Label.setPosition(distLabelX, Gdx.graphics.getHeight() * 2.35f / 5);
		this.dist3Label.setSize(distLabelWidth, distLabelHeight);
		this.dist3Label.setFontScale(font_multiplier);

		this.dist4Label = new Label("Dist4", skin);
		this.dist4Label.setFontScale(1.3f);
		this.dist4Label.setColor(1f, 1f, 1f, 1f);
		this.dist4Label.setPosition(distLabelX, Gdx.graphics.getHeight() * 1.95f / 5);
		this.dist4Label.setSize(distLabelWidth, distLabelHeight);
		this.dist4Label.setFontScale(font_multiplier);

		this.dist5Label = new Label("Dist5", skin);
		this.dist5Label.setFontScale(1.3f);
		this.dist5Label.setColor(1f, 1f, 1f, 1f);
		this.dist5Label.setPosition(distLabelX, Gdx.graphics.getHeight() * 1.55f / 5);
		this.dist5Label.setSize(distLabelWidth, distLabelHeight);
		this.dist5Label.setFontScale(font_multiplier);

		this.stage.addActor(floorImage);
		this.stage.addActor(panel1Image);
		this.stage.addActor(meanLabel);
		this.stage.addActor(totalLabel);
		this.stage.addActor(backButton);
		this.stage.addActor(showRankingButton);
		this.stage.addActor(panel2Image);
		this.stage.addActor(dist1Label);
		this.stage.addActor(dist2Label);
		this.stage.addActor(dist3Label);
		this.stage.addActor(dist4Label);
		this.stage.addActor(dist5Label);
		
		// Ads are turned on while this screen is up.
		ToggleGravityGame.services.setAdsVisible(true);
	}

	@Override
	public void render(float dt) {
		Gdx.gl.glClearColor(0, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		
		// The mean always divides by five, so with distances of 500 and 300 and the other three
		// slots at 0 it is (500 + 300) / 5 = 160.
		averageDistance = (ToggleGravityGame.prefs.getFloat("Dist1")+ToggleGravityGame.prefs.getFloat("Dist2")+ToggleGravityGame.prefs.getFloat("Dist3")+ToggleGravityGame.prefs.getFloat("Dist4")+ToggleGravityGame.prefs.getFloat("Dist5"))/5;

		// Values under 1000 show in metres; from 1000 up they are divided by 1000 and shown in
		// kilometres, so 1234.5 becomes "1.2Km".
		if(averageDistance < 1000){
			this.meanLabel.setText(this.decimalFormat.format(averageDistance) + "m");
		} else{
			this.meanLabel.setText(this.decimalFormat.format(averageDistance/1000) + "Km");	
		}

		if(ToggleGravityGame.prefs.getFloat("TotalDist") < 1000){
			this.totalLabel.setText(this.decimalFormat.format(ToggleGravityGame.prefs.getFloat("TotalDist")) + "m");
		} else{
			this.totalLabel.setText(this.decimalFormat.format(ToggleGravityGame.prefs.getFloat("TotalDist")/1000) + "Km");	
		}
		
		// The single distances always show in metres, even past 1000.
		this.dist1Label.setText("1: " + this.decimalFormat.format(ToggleGravityGame.prefs.getFloat("Dist1")) + " m");
		this.dist2Label.setText("2: " + this.decimalFormat.format(ToggleGravityGame.prefs.getFloat("Dist2")) + " m");
		this.dist3Label.setText("3: " + this.decimalFormat.format(ToggleGravityGame.prefs.getFloat("Dist3")) + " m");
		this.dist4Label.setText("4: " + this.decimalFormat.format(ToggleGravityGame.prefs.getFloat("Dist4")) + " m");
		this.dist5Label.setText("5: " + this.decimalFormat.format(ToggleGravityGame.prefs.getFloat("Dist5")) + " m");

		this.stage.act(dt);
		this.stage.draw();

	}
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		// Every visit builds a new screen, so a hidden one is done with.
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
		// Frees the stage, skin and the three textures the constructor loaded; the stage's images
		// use those textures, so nothing here may be drawn afterwards.
		this.stage.dispose();
		skin.dispose();
		floorTx.dispose();
		panel1tx.dispose();
		panel2tx.dispose();
	}

	
}

/*
 * Handles the ranking button on the highscores screen: it submits three statistics and opens the
 * leaderboard, or starts sign-in when the player isn't signed in.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShowRankingListener extends ClickListener {
	
	final HighscoresScreen highscores;

	ShowRankingListener(final HighscoresScreen highscores) {
		this.highscores = highscores;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Nothing happens unless the last collision load set collisionsComplete.
		if (CollisionLoader.collisionsComplete) {
			if (ToggleGravityGame.services.isSignedIn()) {
				// Scores are sent as tenths of a metre, truncated: 123.45 m becomes 1234.
				ToggleGravityGame.services.submitAverageScore((int) (10 * this.highscores.averageDistance));
				ToggleGravityGame.services.submitTotalScore((int) (10 * ToggleGravityGame.prefs.getFloat("TotalDist")));
				ToggleGravityGame.services.submitFirstDistanceScore((int) (10 * ToggleGravityGame.prefs.getFloat("Dist1")));
				ToggleGravityGame.services.showLeaderboard();
			} else {
				ToggleGravityGame.services.signIn();
				this.highscores.game.setScreen(new HighscoresScreen(this.highscores.game));
			} 
		}		
	}

}

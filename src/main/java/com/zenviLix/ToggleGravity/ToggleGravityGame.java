/*
 * Application entry point. It keeps the platform services and the preferences in static fields
 * shared by the screens, seeds the score keys, then opens the splash screen.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class ToggleGravityGame extends Game implements ApplicationListener {
	static Preferences prefs;
	public static PlatformServices services;
	public ToggleGravityGame(final PlatformServices services) {
		ToggleGravityGame.services = services;
	}
	@Override
	public final void create() {
		prefs = Gdx.app.getPreferences("Toggle_gravity_state");
		float dist = prefs.getFloat("Dist1", 0);
		// A zero Dist1 is treated as an empty table, so all six score keys are written as 0 before
		// any screen reads them.
		if (dist == 0) {
			prefs.putFloat("TotalDist", 0);
			prefs.putFloat("Dist5", 0);
			prefs.putFloat("Dist4", 0);
			prefs.putFloat("Dist3", 0);
			prefs.putFloat("Dist2", 0);
			prefs.putFloat("Dist1", 0);
		}
		setScreen(new SplashScreen(this));
	}
	@Override
	public final void render() {
		super.render();
	}
}

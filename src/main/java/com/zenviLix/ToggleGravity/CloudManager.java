/*
 * Keeps every cloud of the current map in a static list: load rebuilds it from the map's ellipse
 * objects, and updateAll moves and draws each cloud each frame.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.Map;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.EllipseMapObject;

import java.util.ArrayList;

public final class CloudManager {
	private static ArrayList<Cloud> clouds = new ArrayList<Cloud>();
	private static float scale = 0;
	public static void load(final Map map, final SpriteBatch batch) {
		// Converts map pixels to world units; 25 matches the renderer's 0.04 unit scale, so an
		// ellipse at x 250 puts its cloud at 10.
		scale = 25f;

		MapObjects objects = map.getLayers().get("Nubes").getObjects();
		// Released and cleared so that building a new World doesn't keep the clouds from an
		// earlier load.
		for (int i = 0; i < clouds.size(); i++) {
			clouds.get(i).dispose();
		}
		clouds.clear();
		for (final MapObject object : objects) {
			clouds.add(new Cloud(batch,
					((EllipseMapObject) object).getEllipse().x / scale, 
					((EllipseMapObject) object).getEllipse().y / scale));
			
		}
	}
	public static void updateAll(final float deltaT) {
		for (int i = 0; i < clouds.size(); i++) {
			clouds.get(i).update(deltaT);
		}
	}
}

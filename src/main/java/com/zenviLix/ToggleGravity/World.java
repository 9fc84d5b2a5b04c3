/*
 * Owns one level. The constructor loads the tiled map, sets a camera 20 units tall, and builds a
 * Box2D world with upward gravity, the ball, the clouds and the collision bodies. Once play
 * starts, each update steps physics, scrolls the camera right and tracks the farthest ball x. The
 * run ends when the ball leaves the camera's view.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;

public final class World extends Thread {
	private GameState state;

	/**
	 * Until the first touch nothing moves, but the scene is still drawn. Physics uses 6 velocity
	 * and 6 position iterations, and the camera scrolls 2 units per second.
	 */
	public final void update(float deltaT, boolean touched) {
		if (touched) {
			physicsWorld.step(deltaT, 6, 6);
			camera.position.x = camera.position.x + (2f * deltaT);
			camera.update();
			if (maxDistance < player.getX()) maxDistance = player.getX();
		}
		SpriteBatch batch = (SpriteBatch) mapRenderer.getBatch();
		batch.enableBlending();
		batch.begin();
		// Clouds and ball share the renderer's batch inside this begin/end pair; the map renders
		// after them.
		CloudManager.updateAll(deltaT);
		player.draw();
		batch.end();
		mapRenderer.setView(camera);
		mapRenderer.render();
	}
	OrthogonalTiledMapRenderer mapRenderer;
	OrthographicCamera camera;
	public World() {
		state = GameState.MENU;
		maxDistance = 2f;
		TmxMapLoader.Parameters parameters = new TmxMapLoader.Parameters();
		parameters.textureMinFilter = TextureFilter.Nearest;
		parameters.textureMagFilter = TextureFilter.Nearest;
		TiledMap map = new TmxMapLoader().load("Scenes/Level3.tmx", parameters);
		mapRenderer = new OrthogonalTiledMapRenderer(map, 0.04f);
		camera = new OrthographicCamera();
		viewSize = new Vector2();
		viewSize.y = 20f;
		// View width follows the aspect ratio; 1280x720 gives 35.6 units.
		viewSize.x = viewSize.y * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		camera.setToOrtho(false, viewSize.x, viewSize.y);
		camera.position.x = 9f;
		camera.update();
		// Positive y, so gravity starts pointing up; flipGravity negates it.
		gravity = new Vector2(0, 9f);
		physicsWorld = new com.badlogic.gdx.physics.box2d.World(gravity, true);
		player = new Ball((SpriteBatch) mapRenderer.getBatch(), physicsWorld);
		CloudManager.load(map, (SpriteBatch) mapRenderer.getBatch());
		CollisionLoader.createCollisionBodies(map, physicsWorld);
	}
	public final void flipGravity() {
		gravity.x = 0f;
		gravity.y = -gravity.y;
		physicsWorld.setGravity(gravity);
	}
	private Vector2 viewSize;
	private float maxDistance;
	private Vector2 gravity;
	private com.badlogic.gdx.physics.box2d.World physicsWorld;
	private Ball player;
	public final float getMaxDistance() {
		return maxDistance;
	}
	/**
	 * True once the ball is outside the view rectangle. With camera x 9 and width 35.6, a ball x
	 * below -8.8 or above 26.8 ends the run.
	 */
	public final boolean isGameOver() {
		return (
			((camera.position.x - viewSize.x / 2 > player.getX())||
			(camera.position.x + viewSize.x / 2 < player.getX())) ||
			((camera.position.y + viewSize.y / 2 < player.getY())||
			(camera.position.y - viewSize.y / 2 > player.getY()))
		);
	}
	/**
	 * Releases the map, its renderer, the physics world and the ball's texture.
	 */
	public final void dispose() {
		mapRenderer.getMap().dispose();
		mapRenderer.dispose();
		physicsWorld.dispose();
		player.dispose();
	}
	@Override
	public final void run() {
		long time = System.nanoTime();
		float deltaT;
		while (true) {
			deltaT = (System.nanoTime() - time) / 1E9f;
			time = System.nanoTime();
			try {
				Thread.sleep((long) (0.016f - deltaT));
			} catch (InterruptedException exception) {
				exception.printStackTrace();
			}
		}
	}
}

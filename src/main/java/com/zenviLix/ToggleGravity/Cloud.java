/*
 * Draws one map cloud drifting rightward. CloudManager creates, updates and disposes each
 * instance, and update both moves and draws, so it must run between the shared batch's begin and
 * end.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public final class Cloud {
	private Vector2 position;
	private float speed;
	private Sprite sprite;
	private SpriteBatch batch;
	public Cloud(final SpriteBatch batch, final float x, final float y) {
		this.batch = batch;
		position = new Vector2(x, y);

		// Random drift in [0, 1) world units per second, fixed for the cloud's life.
		speed = (float) (1 * Math.random());

		Texture tex = new Texture(Gdx.files.internal("Textures/Cloud.png"));
		sprite = new Sprite(tex);
		sprite.setScale(1 / 34f);
	}
	public final void dispose() {
		sprite.getTexture().dispose();
	}
	public final void update(final float deltaT) {
		position.x += speed * deltaT;

		// Truco para posicionar la nube de forma centrada
		sprite.setPosition(position.x - sprite.getWidth() / 2,
				position.y - sprite.getHeight() / 2);
		sprite.draw(batch);
	}
}

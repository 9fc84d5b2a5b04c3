/*
 * Keeps a dynamic Box2D circle body and a sprite that follows it. The constructor builds both,
 * draw copies the body's angle and position onto the sprite on each call, and the getters read the
 * body's position. draw needs the shared SpriteBatch, which it is given and does not create, to be
 * between begin and end.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public final class Ball {
	
	private SpriteBatch spriteBatch;
	private Sprite sprite;
	private World world;
	private Body body;
	
	public Ball(SpriteBatch batch, World world) {
		this.spriteBatch = batch;
		Texture texture = new Texture(Gdx.files.internal("Textures/Bola2.png"));
		this.sprite = new Sprite(texture);
		// A Sprite made from a texture has its origin at its centre, so this scale shrinks the
		// image about that centre.
		this.sprite.setScale(0.02f);
		
		this.world = world;
		BodyDef myBodyDef = new BodyDef();
		myBodyDef.position.set(2, 10);
		myBodyDef.type = BodyType.DynamicBody;
		CircleShape circle = new CircleShape();
		circle.setRadius(0.75f);
		FixtureDef fixtureDefBall = new FixtureDef();
		fixtureDefBall.shape = circle;
		fixtureDefBall.density = 1;
		fixtureDefBall.friction = 0.3f;
		fixtureDefBall.restitution = 0.5f;
		this.body = this.world.createBody(myBodyDef);
		this.body.createFixture(fixtureDefBall);
	}
	
	public void draw() {
		// Box2D angles are in radians while Sprite rotation is in degrees.
		this.sprite.setRotation(this.body.getAngle() * MathUtils.radiansToDegrees);
		// Subtracting half the unscaled size puts the sprite's origin on the body's position, and
		// scale and rotation both act about that origin, so the drawn ball stays centred on the
		// body.
		this.sprite.setPosition(this.body.getPosition().x - this.sprite.getWidth()/2, this.body.getPosition().y - this.sprite.getHeight()/2);
		this.sprite.draw(this.spriteBatch);
	}
	
	
	public void dispose() {
		this.sprite.getTexture().dispose();
	}
	
	public float getX() {
		return this.body.getPosition().x;
	}
	public float getY() {
		return this.body.getPosition().y;
	}
	
}

/*
 * Turns each object in the map's "CapaColisiones" layer into its own static Box2D body, converting
 * pixels to world units by dividing by 25. Rectangles become boxes, polygons and polylines keep
 * their transformed vertices, circles keep radius and centre, and any other object type is
 * skipped. It also sets the shared collisionsComplete flag that ShowRankingListener checks before
 * it submits scores.
 */
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.maps.Map;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.CircleMapObject;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public final class CollisionLoader {
	
	/**
	 * Set to 25 on every load, so 50 pixels become 2 world units.
	 */
	private static float pixelsPerMeter = 0;
	public static boolean collisionsComplete = true;  // Queda a false si la capa de colisiones no tiene todos sus objetos

	public static Array<Body> createCollisionBodies(Map tiledmap, World world) {
		collisionsComplete = false;
		pixelsPerMeter = 25;
		MapObjects mapObjects = tiledmap.getLayers().get("CapaColisiones").getObjects();
		Array<Body> bodies = new Array<Body>();
		Shape shape;
		// The flag ends true only when the layer holds exactly 139 objects; any other count, above
		// or below, leaves it false.
		if (mapObjects.getCount() == 139){
			collisionsComplete = true;
		}
		for (MapObject mapObject : mapObjects) {

			if (mapObject instanceof RectangleMapObject) {
				Rectangle rectangle = ((RectangleMapObject)mapObject).getRectangle();
				PolygonShape rectangleShape = new PolygonShape();
				// setAsBox takes half extents and a centre, while a map rectangle gives a corner
				// and its full size: a 50x100 rectangle at (100, 200) becomes a box centred at (5,
				// 10) with half extents 1 and 2.
				Vector2 center = new Vector2(
						(rectangle.x + rectangle.width * 0.5f ) / pixelsPerMeter,
						(rectangle.y + rectangle.height * 0.5f) / pixelsPerMeter
						);
				rectangleShape.setAsBox(
						rectangle.width * 0.5f / pixelsPerMeter,
						rectangle.height * 0.5f / pixelsPerMeter,
						center, 0); 

				shape = rectangleShape;

			} else if (mapObject instanceof PolygonMapObject) {

				PolygonMapObject polygonObject = (PolygonMapObject) mapObject;
				PolygonShape polygonShape = new PolygonShape();
				// Transformed vertices already include the object's position, scale and rotation,
				// so the body can stay at the origin.
				float[] vertices = polygonObject.getPolygon().getTransformedVertices();

				float[] worldVertices = new float[vertices.length];

				for (int i = 0; i < vertices.length; i++) {
					System.out.println(vertices[i]);
					worldVertices[i] = vertices[i] / pixelsPerMeter;
				}
				polygonShape.set(worldVertices);
				shape = polygonShape;

			} else if (mapObject instanceof PolylineMapObject) {
				PolylineMapObject polylineObject = (PolylineMapObject)mapObject;
				float[] vertices = polylineObject.getPolyline().getTransformedVertices();
				// Vertices are packed as x, y pairs, so n floats give n/2 points; for example [0,
				// 0, 50, 25] becomes (0, 0) and (2, 1).
				Vector2[] worldVertices = new Vector2[vertices.length / 2];
				for (int i = 0; i < vertices.length / 2; ++i) {
					worldVertices[i] = new Vector2();
					worldVertices[i].x = vertices[i * 2] / pixelsPerMeter;
					worldVertices[i].y = vertices[i * 2 + 1] / pixelsPerMeter;
				}
				ChainShape chain = new ChainShape();
				chain.createChain(worldVertices);
				shape = chain;

			} else if (mapObject instanceof CircleMapObject) {
				Circle circle = ((CircleMapObject)mapObject).getCircle();
				CircleShape circleShape = new CircleShape();
				circleShape.setRadius(circle.radius / pixelsPerMeter);
				circleShape.setPosition(new Vector2(circle.x / pixelsPerMeter, circle.y / pixelsPerMeter));
				shape = circleShape;
			} else {
				continue;
			}

			// The body keeps the default position at the origin because every shape already
			// carries its world coordinates.
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.StaticBody;
			Body body = world.createBody(bodyDef);
			// Box2D copies the shape into the fixture, so disposing the shape afterwards leaves
			// the body intact; density has no effect on a static body.
			body.createFixture(shape, 1);
			bodies.add(body);
			shape.dispose();
		}

		return bodies;
	}
}

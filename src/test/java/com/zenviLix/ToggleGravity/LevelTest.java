/*
 * Checks that CollisionLoader turns the objects of a map's "CapaColisiones" layer into static
 * Box2D bodies at 25 map pixels per world unit, and that it sets or clears its static
 * collisionsComplete flag. The first test builds a map by hand with one object of each kind. The
 * second loads the real Level3 map, counting its collision bodies and the clouds that CloudManager
 * creates from its "Nubes" layer.
 */
package com.zenviLix.ToggleGravity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.CircleMapObject;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class LevelTest {
  @Before
  public void setUp() {
    GdxStandIn.install();
  }

  @Test
  public void collisionShapesBecomeStaticBodiesAtTwentyFivePixelsAUnit() {
    // The layer has to carry exactly this name for the loader to use it.
    TiledMap map = new TiledMap();
    MapLayer layer = new MapLayer();
    layer.setName("CapaColisiones");
    MapObjects objects = layer.getObjects();
    // x 100, y 200, 50 × 100 px becomes corners (4, 8) and (6, 12) after dividing by 25.
    objects.add(new RectangleMapObject(100, 200, 50, 100));
    objects.add(new PolygonMapObject(new float[] {0, 0, 50, 0, 50, 25}));
    // The polyline becomes a chain whose third point (75, 25) / 25 is (3, 1).
    objects.add(new PolylineMapObject(new float[] {0, 0, 25, 25, 75, 25}));
    // Centre (50, 75) and radius 25 become (2, 3) and 1.
    objects.add(new CircleMapObject(50, 75, 25));
    // The ellipse yields no body, so five objects give four bodies, in the order added.
    objects.add(new EllipseMapObject(0, 0, 50, 25));
    map.getLayers().add(layer);
    World world = new World(new Vector2(), true);

    Array<Body> bodies = CollisionLoader.createCollisionBodies(map, world);

    assertEquals(4, bodies.size);
    assertEquals(4, world.getBodyCount());
    for (Body body : bodies) {
      assertEquals(BodyType.StaticBody, body.getType());
    }
    Vector2 corner = new Vector2();
    PolygonShape box = (PolygonShape) bodies.get(0).getFixtureList().first().getShape();
    box.getVertex(0, corner);
    assertEquals(new Vector2(4, 8), corner);
    box.getVertex(2, corner);
    assertEquals(new Vector2(6, 12), corner);
    PolygonShape triangle = (PolygonShape) bodies.get(1).getFixtureList().first().getShape();
    assertEquals(3, triangle.getVertexCount());
    ChainShape chain = (ChainShape) bodies.get(2).getFixtureList().first().getShape();
    chain.getVertex(2, corner);
    assertEquals(new Vector2(3, 1), corner);
    CircleShape circle = (CircleShape) bodies.get(3).getFixtureList().first().getShape();
    assertEquals(1, circle.getRadius(), 1e-6f);
    assertEquals(new Vector2(2, 3), circle.getPosition());
    // collisionsComplete is static. It is false after this hand-made layer and is left that way
    // for whatever runs next.
    assertFalse(CollisionLoader.collisionsComplete);
  }

  @Test
  public void level3HasItsCompleteCollisionLayerAndACloudPerEllipse() {
    // Loads the real asset through the headless internal files, with textures served by the GL
    // proxy.
    TiledMap level = new TmxMapLoader().load("Scenes/Level3.tmx");
    World world = new World(new Vector2(), true);

    // The complete level has 139 collision bodies and sets the flag.
    assertEquals(139, CollisionLoader.createCollisionBodies(level, world).size);
    assertTrue(CollisionLoader.collisionsComplete);

    CloudManager.load(level, new SpriteBatch());
    List<?> clouds = GdxStandIn.field(CloudManager.class, "clouds");
    // One cloud per object in the "Nubes" layer, which holds 28.
    assertEquals(level.getLayers().get("Nubes").getObjects().getCount(), clouds.size());
    assertEquals(28, clouds.size());
  }
}

/*
 * Plays ToggleGravityGame end to end on the GdxStandIn environment. Taps go to whatever input
 * processor the current screen set, frames run at a fixed delta time, and private fields are read
 * by reflection. Each test starts from empty preferences. Tests seed scores by writing to the same
 * named Preferences object the game reads, and they check the results through
 * ToggleGravityGame.prefs and the calls recorded by the Services object. The covered flow is
 * splash to menu, then a run or the highscores; game over and "back" store the distance, and the
 * ranking button reaches the platform services.
 */
package com.zenviLix.ToggleGravity;

import static com.zenviLix.ToggleGravity.GdxStandIn.field;
import static com.zenviLix.ToggleGravity.GdxStandIn.render;
import static com.zenviLix.ToggleGravity.GdxStandIn.renderUntil;
import static com.zenviLix.ToggleGravity.GdxStandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class GameTest {
  // Button centres on the 800x480 screen, y down.
  static final int[] PLAY = {224, 304}, HIGHSCORES = {576, 304}, RUN_BACK = {720, 450},
      GAME_OVER_MENU = {400, 353}, HIGHSCORES_BACK = {560, 367}, SHOW_RANKING = {320, 367};
  /**
   * The screen centre, where no button lies; a tap here during a run flips gravity.
   */
  static final int[] SKY = {400, 240};

  /**
   * Fresh for each test. A test sets signedIn to choose what isSignedIn answers, then reads calls
   * for the requests the game made, in order.
   */
  GdxStandIn.Services services;
  ToggleGravityGame game;

  @Before
  public void setUp() {
    // install deletes every stored preferences file, so each test sees a first launch.
    GdxStandIn.install();
    services = new GdxStandIn.Services();
  }

  /**
   * GdxStandIn keeps one Preferences object per name, so values written here before the game
   * starts are the ones the game then reads.
   */
  private Preferences stored() {
    return Gdx.app.getPreferences("Toggle_gravity_state");
  }

  /**
   * Writes the distances into Dist1, Dist2 and onward in the order given and leaves later slots
   * untouched. flush persists them to the preferences file.
   */
  private void store(float total, float... distances) {
    Preferences preferences = stored();
    preferences.putFloat("TotalDist", total);
    for (int i = 0; i < distances.length; i++) {
      preferences.putFloat("Dist" + (i + 1), distances[i]);
    }
    preferences.flush();
  }

  /** Starts the game and waits out the splash. */
  private void startAtMenu() {
    // Each call builds a new game. The input processor of its newest screen replaces the old one,
    // so later taps reach this game.
    game = new ToggleGravityGame(services);
    game.create();
    // The splash must hand over within 2.2 s of frames, which is 66 frames at 1/30 s.
    assertTrue(renderUntil(game, () -> game.getScreen() instanceof MenuScreen, 2.2f));
  }

  private void press(int[] button) {
    tap(button[0], button[1]);
  }

  private static String text(Object screen, String label) {
    return ((Label) field(screen, label)).getText().toString();
  }

  private static boolean shown(Object screen, String actor) {
    return ((Actor) field(screen, actor)).isVisible();
  }

  /**
   * Reads through the game's own static prefs rather than through Gdx.app, so a test sees what the
   * game holds.
   */
  private static float stored(String key) {
    return ToggleGravityGame.prefs.getFloat(key);
  }

  @Test
  public void splashFadesInTheLogoThenOpensTheMenuAndFirstStartZeroesTheScores() {
    game = new ToggleGravityGame(services);
    game.create();
    // create() alone writes all six keys as 0 before any frame is rendered.
    for (String key : new String[] {"Dist1", "Dist2", "Dist3", "Dist4", "Dist5", "TotalDist"}) {
      assertTrue(key, ToggleGravityGame.prefs.contains(key));
      assertEquals(0f, stored(key), 0f);
    }
    SplashScreen splash = (SplashScreen) game.getScreen();
    // deltaTime is static and shared by all tests, so the finally block resets it. At 0.25 s,
    // render(game, 0.5f) is round(0.5 / 0.25) = 2 frames.
    GdxStandIn.deltaTime = 0.25f;
    try {
      render(game, 0.5f);
      // After 0.5 s the logo's alpha is 0.5.
      assertEquals(0.5f, ((Image) field(splash, "logoImage")).getColor().a, 0f);
      render(game, 1.5f);
      // At exactly 2.0 s the splash is still showing; the next frame, at 2.25 s, opens the menu.
      assertSame(splash, game.getScreen());
      game.render();
      assertTrue(game.getScreen() instanceof MenuScreen);
    } finally {
      GdxStandIn.deltaTime = 1 / 30f;
    }
  }

  @Test
  public void menuButtonsOpenARunAndTheHighscores() {
    // The second startAtMenu builds a new game, so the highscores press starts from a fresh menu.
    startAtMenu();
    press(PLAY);
    assertTrue(game.getScreen() instanceof GameScreen);

    startAtMenu();
    press(HIGHSCORES);
    assertTrue(game.getScreen() instanceof HighscoresScreen);
  }

  @Test
  public void theFirstTapFlipsGravityAndStartsTheWorld() {
    startAtMenu();
    press(PLAY);
    GameScreen run = (GameScreen) game.getScreen();
    // Reaches world, player and camera through private fields, since the screen exposes none of
    // them.
    World world = field(run, "world");
    Ball ball = field(world, "player");
    OrthographicCamera camera = field(world, "camera");
    // clouds is a static field, so it is read with the class as owner.
    List<?> clouds = field(CloudManager.class, "clouds");
    // 30 frames before any tap: the ball stays at (2, 10), the camera at x 9, and the tutorial
    // image stays up.
    render(game, 1);
    assertEquals(2f, ball.getX(), 0f);
    assertEquals(10f, ball.getY(), 0f);
    assertEquals(9f, camera.position.x, 0f);
    assertEquals("2.0m", text(run, "distanceLabel"));
    assertTrue(shown(run, "tutorialImage"));
    float cloudsAt = cloudPositions(clouds);

    press(SKY);
    assertFalse(shown(run, "tutorialImage"));
    float furthest = 2;
    // 90 frames at 1/30 s make 3 s of play.
    for (int frame = 0; frame < 90; frame++) {
      game.render();
      furthest = Math.max(furthest, ball.getX());
    }
    assertTrue("the ball falls onto the floor", ball.getY() < 9);
    assertTrue("and rolls right along it", furthest > 4);
    // The camera moves 2 units per second once the world starts: 9 + 2 × 3 = 15 after 3 s.
    assertEquals(9 + 2 * 3f, camera.position.x, 0.01f);
    assertEquals(furthest, world.getMaxDistance(), 0f);
    // The label is maxDistance formatted with "#.0" plus "m"; a furthest x of 6.04 shows as
    // "6.0m".
    assertEquals(new DecimalFormat("#.0").format(furthest) + "m", text(run, "distanceLabel"));
    assertTrue("clouds drift right", cloudPositions(clouds) > cloudsAt);

    float onTheFloor = ball.getY();
    press(SKY);
    render(game, 1);
    assertTrue("the second tap sends it back up", ball.getY() > onTheFloor + 1);
  }

  /**
   * Sums the x of every cloud, so a rise in the sum shows drift without tracking each cloud.
   */
  private static float cloudPositions(List<?> clouds) {
    float sum = 0;
    for (Object cloud : clouds) {
      sum += ((com.badlogic.gdx.math.Vector2) field(cloud, "position")).x;
    }
    return sum;
  }

  @Test
  public void gameOverStoresTheRunOnceAmongTheFiveBest() {
    // The table starts full with 10, 5, 1.5, 1 and 0.5, and a total of 18.
    store(18, 10, 5, 1.5f, 1, 0.5f);
    startAtMenu();
    press(PLAY);
    GameScreen run = (GameScreen) game.getScreen();
    World world = field(run, "world");
    press(SKY);
    // Waits up to 20 s (600 frames) for the first run to end by itself.
    assertTrue(renderUntil(game, world::isGameOver, 20));
    // One more frame after the world reports game over, before the stored scores and the images
    // are checked.
    game.render();
    float first = world.getMaxDistance();
    assertTrue("the ball rolled along the first floor", first > 10);
    // A run over 10 goes to the top and pushes out 0.5, so the list stays the five best in
    // descending order.
    assertEquals(Arrays.asList(first, 10f, 5f, 1.5f, 1f), best());
    assertEquals(18 + first, stored("TotalDist"), 0.001f);
    assertTrue(shown(run, "newRecordImage"));
    assertFalse(shown(run, "gameOverImage"));
    assertFalse(shown(run, "backButton"));
    assertTrue(shown(run, "menuButton"));
    assertEquals(new DecimalFormat("#.0").format(first) + "m", text(run, "finalDistLabel"));
    render(game, 1);
    // Another second of frames leaves the total unchanged, so each run is added only once.
    assertEquals(18 + first, stored("TotalDist"), 0.001f);
    assertTrue(shown(run, "newRecordImage"));
    // Signed out, the game asks nothing of the platform services.
    assertEquals(Collections.emptyList(), services.calls);

    // A short second run, signed in: the ball is sent up and out of the view at once.
    services.signedIn = true;
    press(GAME_OVER_MENU);
    assertTrue(game.getScreen() instanceof MenuScreen);
    press(PLAY);
    run = (GameScreen) game.getScreen();
    world = field(run, "world");
    // Tap, one frame, tap again: the ball ends the run still at x = 2.
    press(SKY);
    game.render();
    press(SKY);
    assertTrue(renderUntil(game, world::isGameOver, 5));
    render(game, 1);
    assertEquals(2f, world.getMaxDistance(), 0f);
    // 2 falls between 5 and 1.5, which pushes 1 out of the table.
    assertEquals(Arrays.asList(first, 10f, 5f, 2f, 1.5f), best());
    float total = 18 + first + 2;
    assertEquals(total, stored("TotalDist"), 0.001f);
    assertTrue(shown(run, "gameOverImage"));
    assertFalse(shown(run, "newRecordImage"));
    // Scores go out in tenths, truncated: the mean of the five bests, the stored total and the
    // best distance, in that order. For example, a mean of 10.37 is sent as 103.
    float mean = (first + 10f + 5f + 2f + 1.5f) / 5f;
    assertEquals(Arrays.asList("average " + (int) (mean * 10), "total " + (int) (stored("TotalDist") * 10),
        "first " + (int) (first * 10)), services.calls);
  }

  /**
   * Dist1 through Dist5, in table order.
   */
  private static List<Float> best() {
    return Arrays.asList(stored("Dist1"), stored("Dist2"), stored("Dist3"), stored("Dist4"), stored("Dist5"));
  }

  @Test
  public void backMidRunReturnsToTheMenuAndSavesTheDistanceSoFar() {
    startAtMenu();
    press(PLAY);
    World world = field(game.getScreen(), "world");
    press(SKY);
    render(game, 2);
    // Leaving after 2 s of play stores the distance so far. It becomes Dist1 because the table was
    // empty, and also the whole total.
    press(RUN_BACK);
    assertTrue(game.getScreen() instanceof MenuScreen);
    assertTrue(world.getMaxDistance() > 2);
    assertEquals(world.getMaxDistance(), stored("Dist1"), 0f);
    assertEquals(world.getMaxDistance(), stored("TotalDist"), 0f);

    // A left screen and its level give their textures back: another run leaves as many loaded.
    int textures = Texture.getNumManagedTextures();
    // An immediate return exercises only the loading and the release of the screen and its level.
    press(PLAY);
    press(RUN_BACK);
    assertEquals(textures, Texture.getNumManagedTextures());
  }

  @Test
  public void highscoresShowTheFiveBestTheirMeanAndTheTotal() {
    // Only three distances are stored, so Dist4 and Dist5 read 0.
    store(1530, 1200, 300, 10.5f);
    startAtMenu();
    press(HIGHSCORES);
    HighscoresScreen highscores = (HighscoresScreen) game.getScreen();
    // One frame is rendered before the labels are read.
    game.render();
    assertEquals("1: 1200 m", text(highscores, "dist1Label"));
    assertEquals("2: 300 m", text(highscores, "dist2Label"));
    assertEquals("3: 10.5 m", text(highscores, "dist3Label"));
    assertEquals("5: 0 m", text(highscores, "dist5Label"));
    // The mean takes all five slots: (1200 + 300 + 10.5 + 0 + 0) / 5 = 302.1.
    assertEquals("302.1m", text(highscores, "meanLabel"));
    // A total of 1530 m is shown in kilometres with one decimal place.
    assertEquals("1.5Km", text(highscores, "totalLabel"));

    int textures = Texture.getNumManagedTextures();
    press(HIGHSCORES_BACK);
    assertTrue(game.getScreen() instanceof MenuScreen);
    press(HIGHSCORES);
    assertEquals(textures, Texture.getNumManagedTextures());
  }

  @Test
  public void showRankingNeedsTheCompleteLevelAndASignIn() {
    // Opening and leaving a run loads the real level, which leaves
    // CollisionLoader.collisionsComplete set. It also stores that run's short distance, which
    // store() then overwrites in Dist1 and the total.
    startAtMenu();
    press(PLAY);
    press(RUN_BACK);
    store(25, 20, 5);
    press(HIGHSCORES);
    HighscoresScreen highscores = (HighscoresScreen) game.getScreen();
    game.render();

    // Signed out, the button only asks to sign in and replaces the highscores screen with a new
    // one.
    press(SHOW_RANKING);
    assertEquals(Collections.singletonList("signIn"), services.calls);
    assertNotSame(highscores, game.getScreen());
    highscores = (HighscoresScreen) game.getScreen();
    game.render();

    services.calls.clear();
    services.signedIn = true;
    press(SHOW_RANKING);
    // Average (20 + 5 + 0 + 0 + 0) / 5 = 5, sent as 50; total 25 as 250; best 20 as 200; then the
    // leaderboard.
    assertEquals(Arrays.asList("average 50", "total 250", "first 200", "showLeaderboard"), services.calls);

    // After a map whose collision layer is incomplete, the button does nothing.
    services.calls.clear();
    TiledMap incomplete = new TiledMap();
    com.badlogic.gdx.maps.MapLayer layer = new com.badlogic.gdx.maps.MapLayer();
    layer.setName("CapaColisiones");
    incomplete.getLayers().add(layer);
    // collisionsComplete is static, so loading this layer without objects clears it for the screen
    // already showing.
    CollisionLoader.createCollisionBodies(incomplete, new com.badlogic.gdx.physics.box2d.World(new com.badlogic.gdx.math.Vector2(), true));
    press(SHOW_RANKING);
    assertEquals(Collections.emptyList(), services.calls);
    assertSame(highscores, game.getScreen());
  }

  @Test
  public void menuMusicFadesInAndARunFadesItOut() {
    startAtMenu();
    press(PLAY);
    // By 1.1 s into a run the menu music has faded out and paused.
    render(game, 1.1f);
    assertFalse(GdxStandIn.playing);

    press(RUN_BACK);
    // Back at the menu the track plays in a loop from volume 0 and rises by about 1 per second;
    // after 1.1 s it stays at 1.
    assertTrue(GdxStandIn.playing);
    assertTrue(GdxStandIn.looping);
    assertEquals(0f, GdxStandIn.volume, 0f);
    render(game, 0.5f);
    assertEquals(0.5f, GdxStandIn.volume, 0.02f);
    render(game, 0.6f);
    assertEquals(1f, GdxStandIn.volume, 0f);

    press(PLAY);
    // A new run fades it out at the same rate. It is still playing at 0.5, and it pauses once it
    // reaches 0.
    render(game, 0.5f);
    assertEquals(0.5f, GdxStandIn.volume, 0.02f);
    assertTrue(GdxStandIn.playing);
    render(game, 0.6f);
    assertEquals(0f, GdxStandIn.volume, 0f);
    assertFalse(GdxStandIn.playing);

    press(RUN_BACK);
    assertTrue(GdxStandIn.playing);
  }
}

// Test stand-in for the device that libGDX runs on: files and preferences come from libGDX's
// headless backend, while the screen (Gdx.graphics, 800x480 with a delta time the test sets), the
// touch input (it keeps the processor that the screens set), the renderer (Gdx.gl, a GL20 that draws
// nothing, names textures and reports shaders compiled and programs linked) and the audio (a Music
// that records play, pause, looping and volume) are java.lang.reflect.Proxy stand-ins. Box2D, the
// Tiled loader, scene2d and the preferences are the real ones.
package com.zenviLix.ToggleGravity;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

final class GdxStandIn {
  /**
   * Directory holding one preferences file per name. install empties it, so each test starts with
   * no stored values.
   */
  static final File PREFERENCES = new File("target/test-preferences");
  /**
   * Read both by Gdx.graphics.getDeltaTime and by renderUntil, which turns seconds into frames.
   * Tests that change it must restore it.
   */
  static float deltaTime = 1 / 30f;
  /**
   * The processor last passed to Gdx.input.setInputProcessor, which is the one tap delivers to.
   */
  static InputProcessor processor;
  /** The one track that MusicManager loads, with what was last done to it. */
  static boolean playing, looping;
  /**
   * Together with playing and looping, these fields are the track's whole state; tests read them
   * to follow fades.
   */
  static float volume;
  /**
   * Every Audio.newMusic call returns this same object. Methods it does not handle return null,
   * which proxy turns into a zero default.
   */
  static final Music track = proxy(Music.class, (method, args) -> {
    switch (method.getName()) {
      case "play": playing = true; return null;
      case "pause": case "stop": playing = false; return null;
      case "setLooping": looping = (Boolean) args[0]; return null;
      case "setVolume": volume = (Float) args[0]; return null;
      case "isPlaying": return playing;
      case "isLooping": return looping;
      case "getVolume": return volume;
      default: return null;
    }
  });

  /** The Android side's port, recording what the game asks of it. */
  static final class Services implements PlatformServices {
    boolean signedIn;
    /**
     * Holds one entry per request, in order, for example "total 250". Ad visibility is not
     * recorded.
     */
    final List<String> calls = new ArrayList<>();

    @Override public void setAdsVisible(boolean visible) {}
    @Override public void signIn() { calls.add("signIn"); }
    @Override public void submitAverageScore(int score) { calls.add("average " + score); }
    @Override public void submitTotalScore(int score) { calls.add("total " + score); }
    @Override public void submitFirstDistanceScore(int score) { calls.add("first " + score); }
    @Override public void showLeaderboard() { calls.add("showLeaderboard"); }
    @Override public boolean isSignedIn() { return signedIn; }
  }

  /** Installs the stand-ins with no stored preferences. */
  static void install() {
    // Loads the libGDX native libraries before any real class that needs them is used.
    GdxNativesLoader.load();
    // listFiles returns null while the directory does not yet exist; the loop's null test covers
    // that.
    File[] stored = PREFERENCES.listFiles();
    for (int i = 0; stored != null && i < stored.length; i++) {
      stored[i].delete();
    }
    // Cached per name for this install only, so the test and the game share one Preferences object
    // per file.
    Map<String, Preferences> preferences = new HashMap<>();
    Gdx.files = new HeadlessFiles();
    Gdx.audio = proxy(com.badlogic.gdx.Audio.class, (method, args) -> method.getName().equals("newMusic") ? track : null);
    Gdx.app = proxy(Application.class, (method, args) -> {
      switch (method.getName()) {
        case "getPreferences":
          return preferences.computeIfAbsent((String) args[0], name ->
              new HeadlessPreferences(new HeadlessFileHandle(new File(PREFERENCES, name), FileType.Absolute)));
        case "getType": return Application.ApplicationType.HeadlessDesktop;
        default: return null;
      }
    });
    // Handles from glCreateShader, glCreateProgram and glGenTexture are always 1. The status
    // queries write GL_TRUE only for compile and link status, so shader programs build. String
    // results such as logs come back as an empty string, not null.
    Gdx.gl = Gdx.gl20 = proxy(GL20.class, (method, args) -> {
      switch (method.getName()) {
        case "glCreateShader": case "glCreateProgram": case "glGenTexture": return 1;
        case "glGetShaderiv": case "glGetProgramiv":
          int name = (Integer) args[1];
          ((IntBuffer) args[2]).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? GL20.GL_TRUE : 0);
          return null;
        default: return method.getReturnType() == String.class ? "" : null;
      }
    });
    Gdx.graphics = proxy(Graphics.class, (method, args) -> {
      switch (method.getName()) {
        case "getWidth": case "getBackBufferWidth": return 800;
        case "getHeight": case "getBackBufferHeight": return 480;
        case "getDeltaTime": return deltaTime;
        case "getFramesPerSecond": return 30;
        case "getGL20": return Gdx.gl20;
        default: return null;
      }
    });
    // Cleared so that taps cannot reach a screen from an earlier test.
    processor = null;
    Gdx.input = proxy(Input.class, (method, args) -> {
      switch (method.getName()) {
        case "setInputProcessor": processor = (InputProcessor) args[0]; return null;
        case "getInputProcessor": return processor;
        default: return null;
      }
    });
  }

  /** Touches the screen at (x, y), y down, as a finger does: down, then up. */
  static void tap(int x, int y) {
    // Read once, so touchUp goes to the same processor as touchDown even if the touch changes the
    // screen and its processor.
    InputProcessor touched = processor;
    touched.touchDown(x, y, 0, 0);
    touched.touchUp(x, y, 0, 0);
  }

  /** Renders frames until the condition holds; false when it did not within the given seconds. */
  static boolean renderUntil(Game game, BooleanSupplier condition, float seconds) {
    // Frames = round(seconds / deltaTime); for example, 1 s at 1/30 gives 30 frames. The condition
    // is tested before each frame and once after the last, so a condition already true renders
    // nothing.
    for (int frame = Math.round(seconds / deltaTime); frame > 0; frame--) {
      if (condition.getAsBoolean()) {
        return true;
      }
      game.render();
    }
    return condition.getAsBoolean();
  }

  /**
   * Renders exactly the number of frames renderUntil computes, because its condition never holds.
   */
  static void render(Game game, float seconds) {
    renderUntil(game, () -> false, seconds);
  }

  /** A private field of the game's own classes, read as the screen shows it. */
  @SuppressWarnings("unchecked")
  static <T> T field(Object owner, String name) {
    // A Class as owner reads a static field declared on that class. Only fields declared on the
    // exact class are found, not inherited ones. A reflection failure becomes an AssertionError,
    // so the test fails.
    try {
      Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
      field.setAccessible(true);
      return (T) field.get(owner);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Gives hashCode, equals and toString identity behaviour, and passes every other call to answer.
   * A null for a primitive return type would throw when unboxed, so it is replaced by that type's
   * zero value, read from a new one-element array (0, 0f or false).
   */
  private static <T> T proxy(Class<T> type, BiFunction<Method, Object[], Object> answer) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
      switch (method.getName()) {
        case "hashCode": return System.identityHashCode(self);
        case "equals": return self == args[0];
        case "toString": return type.getSimpleName() + " stand-in";
        default:
          Object value = answer.apply(method, args);
          Class<?> returned = method.getReturnType();
          return value != null || !returned.isPrimitive() || returned == void.class
              ? value : java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(returned, 1), 0);
      }
    }));
  }
}

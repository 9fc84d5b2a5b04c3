package com.zenviLix.music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public final class MusicManager {

  private static Music music;
  private static float volume = 0.0f;
  private static T_state state = T_state.STOPPED;

  static {
    // Runs on first use of the class. Gdx.audio must already be set up by the backend, or class
    // initialization fails.
    music = Gdx.audio.newMusic(Gdx.files.internal("Music/music.ogg"));
  }
  public static void play() {
  }

  public static void stop() {
  }

  public static void pause() {
  }

  enum T_state {
    PLAYING,
    STARTING,
    STOPING,
    STOPPED
  }
}

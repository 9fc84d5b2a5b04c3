/*
 * Fades looping music in and out through a state machine held in static fields. play starts
 * playback at the current volume and enters STARTING, and pause switches to STOPING. stop advances
 * the active fade by one frame's delta time, so it must be called repeatedly for a fade to finish.
 */
package com.zenviLix.music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public final class MusicManager {

  private static Music music;
  private static float volume = 0.0f;
  private static T_state state = T_state.STOPPED;

  static {
    music = Gdx.audio.newMusic(Gdx.files.internal("Music/music.ogg"));
  }
  public static void play() {
    // Called from STOPING, play restarts playback and fades up from the partly lowered volume
    // rather than from zero.
    if (state != T_state.PLAYING && state != T_state.STARTING) {
      music.setLooping(true);
      music.setVolume(volume);
      music.play();
      state = T_state.STARTING;
    }
  }

  public static void stop() {
    if (state == T_state.STARTING) {
      // Math.min clamps the volume to exactly 1.0f, so the equality check below is reached; with a
      // 0.016 s delta, a fade from silence takes about 63 calls.
      volume = Math.min(1.0f, volume + Gdx.graphics.getDeltaTime());
      if (volume == 1.0f) {
        state = T_state.PLAYING;
      }
      music.setVolume(volume);
    } else if (state == T_state.STOPING) {
      volume = Math.max(0.0f, volume - Gdx.graphics.getDeltaTime());
      music.setVolume(volume);
      if (volume == 0.0f) {
        music.pause();
        state = T_state.STOPPED;
      }
    }
  }

  public static void pause() {
    if (state == T_state.PLAYING || state == T_state.STARTING) {
      state = T_state.STOPING;
    }
  }

  enum T_state {
    PLAYING,
    STARTING,
    STOPING,
    STOPPED
  }
}

// Stand-in for the BaseGameUtils sign-in helper (a sign-in service, not rebuilt here): it starts a
// sign-in screen for result, connects its client when that screen answers RESULT_OK, remembers
// the sign-in for the next start, and tells its listener the outcome.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GameHelper {
  public static final int CLIENT_GAMES = 0x01;
  public static final int RC_SIGN_IN = 9001;
  public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

  public interface GameHelperListener {
    void onSignInFailed();

    void onSignInSucceeded();
  }

  private final Activity activity;
  private final GoogleApiClient client = new GoogleApiClient();
  private final SharedPreferences preferences;
  private GameHelperListener listener;
  private boolean debugLog;

  /**
   * The clients flags are ignored, unlike BaseGameUtils, which adds the requested APIs to its
   * client.
   */
  public GameHelper(final Activity activity, final int clients) {
    this.activity = activity;
    preferences = activity.getSharedPreferences("GameHelper", Activity.MODE_PRIVATE);
  }

  /** Turns on debug logging. */
  public void d() { debugLog = true; }

  /** Sets the helper up. */
  public void a(final GameHelperListener listener) {
    this.listener = listener;
    log("setup");
  }

  /** On start: reconnects a player who signed in before. */
  public void a(final Activity activity) {
    // The activity argument is ignored, and the one from the constructor stays in use.
    log("onStart");
    if (preferences.getBoolean("signedIn", false)) {
      connect();
    } else {
      listener.onSignInFailed();
    }
  }

  /** On stop. */
  public void c() {
    log("onStop");
    client.disconnect();
  }

  /** A user-initiated sign-in. */
  public void e() {
    log("beginUserInitiatedSignIn");
    activity.startActivityForResult(new Intent(ACTION_SIGN_IN), RC_SIGN_IN);
  }

  /** An activity result. */
  public void a(final int request, final int response) {
    if (request != RC_SIGN_IN) {
      return;
    }
    log("sign-in result " + response);
    if (response == Activity.RESULT_OK) {
      preferences.edit().putBoolean("signedIn", true).apply();
      connect();
    } else {
      listener.onSignInFailed();
    }
  }

  /** Whether the player is signed in. */
  public boolean b() { return client.isConnected(); }

  public GoogleApiClient a() { return client; }

  private void connect() {
    // Success reaches the listener at once, with no asynchronous connection step as in the real
    // helper.
    client.connect();
    listener.onSignInSucceeded();
  }

  private void log(final String step) {
    if (debugLog) {
      Log.d("GameHelper", step);
    }
  }
}

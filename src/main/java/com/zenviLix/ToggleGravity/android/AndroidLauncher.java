/*
 * Android activity that hosts the libGDX game with a banner laid over its bottom edge and supplies
 * the game's platform services. onCreate builds the layout and creates the game helper. The
 * lifecycle callbacks and onActivityResult forward to that helper, and the score, leaderboard and
 * sign-in methods act through it. Ad visibility changes are posted as messages to
 * AdVisibilityHandler rather than made on the view directly.
 */
package com.zenviLix.ToggleGravity.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.zenviLix.ToggleGravity.ToggleGravityGame;
import com.zenviLix.ToggleGravity.PlatformServices;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.google.example.games.basegameutils.GameHelper.GameHelperListener;

public class AndroidLauncher extends AndroidApplication
implements PlatformServices,
           GameHelperListener {

  /**
   * The handler is created during activity construction, which Android runs on the main thread, so
   * its messages are handled there.
   */
  protected Handler visibilityHandler = new AdVisibilityHandler(this);
  protected AdView  adView;
  /**
   * These values must match the cases in AdVisibilityHandler, where 1 shows the banner and 0 hides
   * it.
   */
  private final int showAdsMessage = 0x01;
  private final int hideAdsMessage = 0x00;
  GameHelper gameHelper;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
    config.useWakelock = true;

    config.useAccelerometer = false;
    config.useCompass = false;

    // Create the layout
    RelativeLayout layout = new RelativeLayout(this);

    // Window features must be requested before setContentView, which runs further down.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    // Do the stuff that initialize() would do for you
    View gameView = initializeForView(new ToggleGravityGame(this), config);

    // Create and setup the AdMob view
    adView = new AdView(this);
    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    adView.setAdSize(AdSize.BANNER);
    AdRequest request = new AdRequest.Builder().build();
    adView.loadAd(request);

    // The game view is added first and the banner second, so the banner draws over the game at the
    // bottom.
    layout.addView(gameView);

    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    adView.setBackgroundColor(Color.alpha(1.0f));

    layout.addView(adView, adParams);

    setContentView(layout);

    // The helper is created in onCreate because onStart, onStop and onActivityResult all use it
    // and would fail if it did not exist yet.
    gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
    gameHelper.d();

    gameHelper.a((GameHelperListener) this);
  }

  @Override
  public void onStart() {
    super.onStart();

    gameHelper.a((Activity) this);
  }

  @Override
  public void onStop() {
    super.onStop();

    gameHelper.c();
  }

  @Override
  public void onActivityResult(int request, int response, Intent data) {
    super.onActivityResult(request, response, data);

    // Results from the leaderboard activity started with request code 9002 come back here and are
    // passed on to the helper.
    gameHelper.a(request, response);
  }

  @Override
  public final void setAdsVisible(boolean visible) { visibilityHandler.sendEmptyMessage((visible) ? showAdsMessage : hideAdsMessage); }

  @Override
  public final void showLeaderboard() {
    // This uses the same gameHelper.b() check that isSignedIn reports, and nothing opens when it
    // is false.
    if (gameHelper.b()) {
      startActivityForResult(Games.h.a(gameHelper.a()), 9002);
    }
  }

  @Override
  public final boolean isSignedIn() { return gameHelper.b(); }

  @Override
  public final void onSignInFailed() { System.out.println("Sign in failed"); }
  @Override
  public final void onSignInSucceeded() { System.out.println("Sign in succeeded"); }

  @Override
  public final void signIn() {
    // runOnUiThread runs the task at once when already on the UI thread and posts it otherwise;
    // any exception thrown here is discarded, so signIn returns normally.
    try {
      runOnUiThread(new SignInSucceededRunnable(this));
    } catch (Exception e) {
    }
  }

  @Override
  public final void submitAverageScore(int score) {
    // Each submit method sends its score to its own leaderboard ID and drops the score without
    // retry when the helper check is false.
    if (gameHelper.b()) {
      Games.h.a(gameHelper.a(),
              "leaderboard_id_placeholder_1",
                  score);
    }
  }

  @Override
  public final void submitTotalScore(int score) {
    if (gameHelper.b()) {
      Games.h.a(gameHelper.a(),
              "leaderboard_id_placeholder_2",
                  score);
    }
  }

  @Override
  public final void submitFirstDistanceScore(int score) {
    if (gameHelper.b()) {
      Games.h.a(gameHelper.a(),
              "leaderboard_id_placeholder_3",
                  score);
    }
  }
}

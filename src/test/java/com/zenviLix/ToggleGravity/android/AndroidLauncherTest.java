/*
 * Starts the app's launch activity under Robolectric and checks the AndroidLauncher's side of the
 * platform services. It covers the layout of the game view and the banner, changing ad visibility
 * through the main looper, and sign-in driven by the sign-in screen's result and by onStop and
 * onStart. It also checks that scores and the leaderboard are used only once a player is signed
 * in. Submitted scores land in the static map Games.h.scores, which is cleared before each test.
 */
package com.zenviLix.ToggleGravity.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Leaderboards;
import com.google.example.games.basegameutils.GameHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
  private ActivityController<? extends Activity> controller;
  private AndroidLauncher launcher;

  @Before
  public void launch() throws Exception {
    // The map is static and outlives each test, so earlier submissions would otherwise show up
    // here.
    Games.h.scores.clear();
    Context context = RuntimeEnvironment.getApplication();
    // Resolves the activity class from the package's launch intent, so the test starts whatever
    // activity the manifest names. setup() then runs it through resume.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    controller = Robolectric.buildActivity(activity, intent).setup();
    launcher = (AndroidLauncher) controller.get();
  }

  @Test
  public void startShowsGameViewWithBannerPinnedAtTheBottom() {
    ViewGroup content = launcher.findViewById(android.R.id.content);
    RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
    // The GL surface comes first and the banner second, so the banner draws over the game.
    assertEquals(2, layout.getChildCount());
    assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
    assertSame(launcher.adView, layout.getChildAt(1));

    // Measures and lays out at exactly 800 × 480 so that positions can be read without a real
    // window.
    layout.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                   View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
    layout.layout(0, 0, 800, 480);
    float density = launcher.getResources().getDisplayMetrics().density;
    assertEquals(480, layout.getChildAt(0).getHeight());
    assertEquals(480, launcher.adView.getBottom());
    // The banner is 50 dp high, converted by the display density; for example, density 1.5 gives
    // 75 px.
    assertEquals(Math.round(50 * density), launcher.adView.getHeight());
    assertEquals(800, launcher.adView.getWidth());
    assertEquals("ca-app-pub-0000000000000000/0000000000", launcher.adView.adUnitId);
    assertNotNull(launcher.adView.request);
  }

  @Test
  public void setAdsVisibleChangesTheBannerOnTheMainThread() throws Exception {
    // Called from another thread, visibility changes only after the main looper runs the posted
    // work.
    Thread game = new Thread(() -> launcher.setAdsVisible(false));
    game.start();
    game.join();
    assertEquals(View.VISIBLE, launcher.adView.getVisibility());
    ShadowLooper.idleMainLooper();
    assertEquals(View.GONE, launcher.adView.getVisibility());

    launcher.setAdsVisible(true);
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, launcher.adView.getVisibility());
  }

  @Test
  public void signInFollowsTheSignInScreensResult() {
    // System.out is captured to look for the sign-in messages and is restored in the finally
    // block.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      launcher.signIn();
      IntentForResult cancelled = shadowOf(launcher).getNextStartedActivityForResult();
      assertEquals(GameHelper.ACTION_SIGN_IN, cancelled.intent.getAction());
      // A cancelled result from the sign-in screen leaves the player signed out.
      shadowOf(launcher).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
      assertFalse(launcher.isSignedIn());
      assertTrue(printed.toString().contains("Sign in failed"));

      launcher.signIn();
      IntentForResult accepted = shadowOf(launcher).getNextStartedActivityForResult();
      shadowOf(launcher).receiveResult(accepted.intent, Activity.RESULT_OK, null);
      assertTrue(launcher.isSignedIn());
      assertTrue(printed.toString().contains("Sign in succeeded"));
    } finally {
      System.setOut(out);
    }

    // onStop and onStart reach the helper: it disconnects, then reconnects the returning player.
    controller.pause().stop();
    assertFalse(launcher.isSignedIn());
    controller.start();
    assertTrue(launcher.isSignedIn());
  }

  @Test
  public void scoresAndLeaderboardNeedASignedInPlayer() {
    // Signed out, these calls record no score and start no activity.
    launcher.submitAverageScore(10);
    launcher.submitTotalScore(20);
    launcher.submitFirstDistanceScore(30);
    launcher.showLeaderboard();
    assertTrue(Games.h.scores.isEmpty());
    assertNull(shadowOf(launcher).getNextStartedActivityForResult());

    launcher.signIn();
    shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent,
                                     Activity.RESULT_OK, null);
    launcher.submitAverageScore(10);
    launcher.submitTotalScore(20);
    launcher.submitFirstDistanceScore(30);
    // Each kind of score goes to its own leaderboard id.
    assertEquals(Long.valueOf(10), Games.h.scores.get("leaderboard_id_placeholder_1"));
    assertEquals(Long.valueOf(20), Games.h.scores.get("leaderboard_id_placeholder_2"));
    assertEquals(Long.valueOf(30), Games.h.scores.get("leaderboard_id_placeholder_3"));

    launcher.showLeaderboard();
    IntentForResult leaderboard = shadowOf(launcher).getNextStartedActivityForResult();
    assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARDS, leaderboard.intent.getAction());
    // The leaderboard screen is started for a result with request code 9002.
    assertEquals(9002, leaderboard.requestCode);
  }
}

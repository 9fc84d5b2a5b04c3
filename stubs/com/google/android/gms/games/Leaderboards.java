// Stand-in for Google Play games' leaderboards (no registry here serves them, and there is no
// games server): keeps the player's best score on each leaderboard while connected.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Leaderboards {
  public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

  /** Best score by leaderboard id. */
  public final Map<String, Long> scores = new HashMap<String, Long>();

  /** The intent that opens the leaderboards screen. */
  public Intent a(final GoogleApiClient client) { return new Intent(ACTION_SHOW_LEADERBOARDS); }

  /** Submits a score. */
  public void a(final GoogleApiClient client, final String leaderboardId, final long score) {
    // A score sent while disconnected is dropped silently, where Play games services throw
    // IllegalStateException.
    if (client.isConnected()) {
      scores.merge(leaderboardId, score, Math::max);
    }
  }
}

// Stand-in for Google Play games' entry point (no registry here serves it).
package com.google.android.gms.games;

public final class Games {
  /** The leaderboards. */
  public static final Leaderboards h = new Leaderboards();
}

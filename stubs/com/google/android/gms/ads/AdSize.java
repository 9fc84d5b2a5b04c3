// Stand-in for Google Play services' ad size (ads, not rebuilt here): a width and height in dp.
package com.google.android.gms.ads;

public final class AdSize {
  /** The standard 320x50 dp banner. */
  public static final AdSize BANNER = new AdSize(320, 50);

  /**
   * Public fields in place of the SDK's getters.
   */
  public final int width;
  public final int height;

  public AdSize(final int width, final int height) {
    this.width = width;
    this.height = height;
  }
}

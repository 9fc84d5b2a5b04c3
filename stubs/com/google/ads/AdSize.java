// Stand-in for the legacy com.google.ads ad size (ads, not rebuilt here).
package com.google.ads;

public final class AdSize {
  private final int width;
  private final int height;

  public AdSize(final int width, final int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() { return width; }

  public int getHeight() { return height; }
}

// Stand-in for the legacy com.google.ads ad size (no registry here serves it).
package com.google.ads;

public final class AdSize {
  private final int width;
  private final int height;

  public AdSize(final int width, final int height) {
    this.width = width;
    this.height = height;
  }

  public int a() { return width; }

  public int b() { return height; }
}

package com.google.a;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

/**
 * An ad size which can be displayed, wrapping an {@link AdSize}. A number of
 * standard ad sizes are defined below.
 */
@Deprecated
public final class d {
  public static final int a = -1;

  public static final int b = -2;

  public static final int c = 32;

  public static final int d = 50;

  public static final int e = 90;

  /**
   * -1x-2 size.
   */
  public static final d f = new d(-1, -2, "mb");

  /**
   * 320x50 size.
   */
  public static final d g = new d(320, 50,
      "mb");

  /**
   * 300x250 size.
   */
  public static final d h =
      new d(300, 250, "as");

  /**
   * 468x60 size.
   */
  public static final d i = new d(468, 60,
      "as");

  /**
   * 728x90 size.
   */
  public static final d j = new d(728, 90,
      "as");

  /**
   * 160x600 size.
   */
  public static final d k = new d(160, 600,
      "as");

  /**
   * Every public query delegates to this wrapped AdSize, including equals and hashCode.
   */
  private final AdSize l;

  /**
   * Creates a new {@link d} with the given dimensions.
   */
  public d(int width, int height) {
    this(new AdSize(width, height));
  }

  /**
   * The type string is not stored, so instances built with the same dimensions differ only in
   * their wrapped AdSize.
   */
  private d(int width, int height,
      String type) {
    this(new AdSize(width, height));
  }

  /**
   * Creates a new {@link d} wrapping the provided {@link AdSize}.
   */
  public d(AdSize adSize) {
    this.l = adSize;
  }

  /**
   * @return The width of this size in pixels.
   */
  public int a(Context context) {
    return l.getWidthInPixels(context);
  }

  /**
   * Returns the size in {@code adSizes} whose dimensions are within 80% to
   * 125% of this size's dimensions and whose area is closest to this size's
   * area, or {@code null} if none fits.
   *
   * @param adSizes The candidate sizes.
   * @return The best fitting size, or {@code null}.
   */
  public d a(d... adSizes) {
    d chosenSize = null;
    if (adSizes != null) {
      // Returns null for a null array or when no candidate passes the size check.
      float biggestRatio = 0;
      final int width = getWidth();
      final int height = getHeight();
      for (d size : adSizes) {
        final int swidth = size.getWidth();
        final int sheight = size.getHeight();
        float ratio;
        if (a(swidth, sheight)) {
          // The ratio is folded into the range 0 to 1, so it measures closeness of area in either
          // direction. For this 320x50 size, a 300x50 candidate gives 15000/16000 = 0.9375. A
          // 350x60 candidate gives 21000/16000 = 1.3125, folded to about 0.76.
          ratio = swidth * sheight / (float) (width * height);
          ratio = ratio > 1 ? 1 / ratio : ratio;
          // A strict comparison means that among equal ratios the earliest candidate wins.
          if (ratio > biggestRatio) {
            chosenSize = size;
            biggestRatio = ratio;
          }
        }
      }
    }
    return chosenSize;
  }

  /**
   * @return Whether the wrapped {@code AdSize} is full width.
   */
  public boolean a() {
    return l.isFullWidth();
  }

  /**
   * Determines whether the given dimensions are within 80% to 125% of this
   * size's dimensions.
   *
   * @param widthInPixels The width to check.
   * @param heightInPixels The height to check.
   * @return {@code true} if both dimensions are within range, {@code false}
   *         otherwise.
   */
  public boolean a(int widthInPixels, int heightInPixels) {
    final int width = getWidth();
    final int height = getHeight();
    // All bounds are inclusive. For a width of 320, widths from 256 to 400 pass. A 300x250
    // candidate fails against 320x50 because its height is outside 40 to 62.5.
    return widthInPixels <= width * 1.25f && widthInPixels >= width * 0.8f
        && heightInPixels <= height * 1.25f && heightInPixels >= height * 0.8f;
  }

  /**
   * @return The height of this size in pixels.
   */
  public int b(Context context) {
    return l.getHeightInPixels(context);
  }

  /**
   * @return Whether the wrapped {@code AdSize} has automatic height.
   */
  public boolean b() {
    return l.isAutoHeight();
  }

  /**
   * @return Always {@code false}.
   */
  public boolean c() {
    return false;
  }

  @Override
  public boolean equals(Object o) {
      if (!(o instanceof d)) {
          return false;
      }

      d other = (d) o;
      return l.equals(other.l);
  }

 /**
  * @return The height of the wrapped {@code AdSize}.
  */
  public int getHeight() {
    return l.getHeight();
  }

 /**
  * @return The width of the wrapped {@code AdSize}.
  */
  public int getWidth() {
    return l.getWidth();
  }

  @Override
  public int hashCode() {
    return l.hashCode();
  }

  @Override
  public String toString() {
    return l.toString();
  }
}

/*
 * Makes pixels of the key color fully transparent; alpha is forced opaque on both sides before
 * comparing, then cleared on a match.
 */
package ui.utils;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

class TransparentColorFilter extends RGBImageFilter {
  public int keyRgb;

  final Color color;

  TransparentColorFilter(Color c) {
    this.color = c;
    keyRgb = c.getRGB() | 0xFF000000;
  }

  @Override
  public final int filterRGB(int x, int y, int rgb) {
    return ((rgb | 0xFF000000) == keyRgb) ? 0x00FFFFFF & rgb : rgb;
  }
}

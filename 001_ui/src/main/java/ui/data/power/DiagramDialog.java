package ui.data.power;

import java.awt.Color;

import ui.utils.swing.color.ColorPalette;

/**
 * The colours of the power diagrams (the charts of the power by type): a palette whose colours the
 * power types take by their place in it.
 */
public final class DiagramDialog {

  /** The palette of the power diagrams. */
  public static final class Palette {

    /**
     * Only the shared instance exists; it holds no state.
     */
    private Palette() {
    }

    /** The colour of that place in the palette (it starts over after the last one). */
    public Color getColor(int index) {
      // The same index gives the same colour in every diagram, since all share one palette.
      return ColorPalette.getColor(index);
    }

    public int size() {
      return ColorPalette.size();
    }
  }

  /**
   * Built once at class load and handed out by getColorPalette.
   */
  private static final Palette PALETTE = new Palette();

  private DiagramDialog() {
  }

  public static Palette getColorPalette() {
    return PALETTE;
  }
}

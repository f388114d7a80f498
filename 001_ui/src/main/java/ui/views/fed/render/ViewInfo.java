package ui.views.fed.render;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * What the last render of a device editor drew: the scale, and how many clock regions, tiles,
 * sites and selected objects it drew. The status bar shows it, and the legend is drawn from it.
 */
public class ViewInfo {

  public double scale;
  public int regions;
  public int tiles;
  public int sites;
  public int selected;

  /** Starts the count of a new render at the scale. */
  void begin(double scale) {
    // Called once at the start of drawDevice. Every count drawn later in the same render adds to
    // these zeros.
    this.scale = scale;
    regions = 0;
    tiles = 0;
    sites = 0;
    selected = 0;
  }

  /** The counts as the status bar shows them. */
  public String getSummary() {
    return String.format("Zoom %.0f%%  Regions %d  Tiles %d  Sites %d  Selected %d", scale * 100, regions, tiles,
        sites, selected);
  }

  /** Draws the counts in the lower left corner of a canvas of the height, in canvas coordinates. */
  public void drawLegend(Graphics2D g, int canvasHeight) {
    String text = getSummary();
    // The box is 8 wider and 4 taller than the text, and it sits 4 pixels in from the left and
    // bottom edges.
    int width = g.getFontMetrics().stringWidth(text) + 8;
    int height = g.getFontMetrics().getHeight() + 4;
    g.setColor(new Color(0, 0, 0, 160));
    g.fillRect(4, canvasHeight - height - 4, width, height);
    g.setColor(Color.white);
    // The baseline is raised by the descent so that descenders stay inside the box.
    g.drawString(text, 8, canvasHeight - 8 - g.getFontMetrics().getDescent());
  }

  @Override
  public String toString() {
    return getSummary();
  }
}

/*
 * Draws the data an ILA core captured last on a black background: a ruler of sample numbers along
 * the top, then one row per probe with its name in a fixed left column and its samples to the
 * right, and a red vertical line at the trigger sample. setData stores the data and asks for a new
 * layout and paint, and getPreferredSize grows with the sample count so that a scroll pane can
 * scroll a long capture. paintComponent works out one horizontal step per sample and hands it to
 * paintRuler and paintProbe, so all of them place sample n at NAME_WIDTH + n * step.
 */
package ui.views.hardware.dashboard.ila;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.List;

import javax.swing.JComponent;

import ui.data.labtools.IlaData;

/**
 * The waveform window of an ILA core in a hardware dashboard: the probes of the data that was
 * captured last, one row each (its name, then its value in each sample: a line for a one-bit
 * probe, the value in hex for a wider one), under a ruler of the sample numbers; the sample at
 * which the core triggered is marked.
 */
public class IlaWaveformPanel extends JComponent {

  private static final long serialVersionUID = 1L;

  private static final int NAME_WIDTH = 200;
  private static final int ROW_HEIGHT = 26;
  private static final int RULER_HEIGHT = 22;
  private static final Color BACKGROUND = Color.BLACK;
  private static final Color WAVE = new Color(0, 220, 0);
  private static final Color TEXT = Color.WHITE;
  private static final Color TRIGGER = Color.RED;
  /** The narrowest that a sample is drawn, in pixels; a wide capture scrolls. */
  private static final int MIN_SAMPLE_WIDTH = 8;

  private IlaData data;

  public IlaWaveformPanel() {
    setName("IlaWaveform");
    setOpaque(true);
  }

  /** Shows the data (null: none). */
  public void setData(IlaData data) {
    this.data = data;
    revalidate();
    repaint();
  }

  public IlaData getData() {
    return data;
  }

  @Override
  public Dimension getPreferredSize() {
    // With no data one row is kept for the message; the width past the name column is at least 400
    // pixels, e.g. 100 samples give 200 + max(400, 808) = 1008.
    int rows = (data != null) ? data.getProbeNames().size() : 1;
    int samples = (data != null) ? data.getSampleCount() : 0;
    return new Dimension(NAME_WIDTH + Math.max(400, samples * MIN_SAMPLE_WIDTH + 8), RULER_HEIGHT + rows * ROW_HEIGHT + 4);
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    // A copy of the Graphics is drawn on so that the hints, font and stroke set here do not reach
    // the caller's Graphics; it is disposed in the finally block.
    Graphics2D g = (Graphics2D) graphics.create();
    try {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.setColor(BACKGROUND);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setFont(getFont().deriveFont(Font.PLAIN, 11f));
      // Returning here also keeps the step below from dividing by a sample count of zero.
      if (data == null || data.getSampleCount() == 0) {
        g.setColor(TEXT);
        g.drawString("No data captured yet: run the trigger of the core.", 8, RULER_HEIGHT);
        return;
      }
      int samples = data.getSampleCount();
      // The samples are stretched to fill the width but never drawn narrower than
      // MIN_SAMPLE_WIDTH: at a width of 1000, 50 samples get (1000 - 208) / 50 = 15.84 pixels,
      // while 200 samples would get 3.96 and are raised to 8, so the drawing runs past the width
      // and scrolls.
      double step = Math.max(MIN_SAMPLE_WIDTH, (getWidth() - NAME_WIDTH - 8) / (double) samples);
      paintRuler(g, samples, step);
      List<String> names = data.getProbeNames();
      for (int probe = 0; probe < names.size(); probe++) {
        int top = RULER_HEIGHT + probe * ROW_HEIGHT;
        g.setColor(TEXT);
        g.drawString(names.get(probe), 6, top + ROW_HEIGHT / 2 + 4);
        paintProbe(g, data.getValues(probe), data.getProbeWidth(probe), top, step);
      }
      // Same x formula as a sample's left edge, so the line sits at the start of the trigger
      // sample.
      int trigger = NAME_WIDTH + (int) Math.round(data.getTriggerSample() * step);
      g.setColor(TRIGGER);
      g.setStroke(new BasicStroke(1.5f));
      g.drawLine(trigger, 0, trigger, RULER_HEIGHT + names.size() * ROW_HEIGHT);
    } finally {
      g.dispose();
    }
  }

  private void paintRuler(Graphics2D g, int samples, double step) {
    g.setColor(Color.DARK_GRAY);
    g.fillRect(0, 0, getWidth(), RULER_HEIGHT - 2);
    g.setColor(TEXT);
    FontMetrics metrics = g.getFontMetrics();
    // Labels are spaced at least twice the width of the largest number drawn: if "1024" measures
    // 24 pixels and the step is 8, ceil(48 / 8) = 6, so every sixth sample is labelled.
    int every = Math.max(1, (int) Math.ceil(metrics.stringWidth(String.valueOf(samples)) * 2 / step));
    // The loop runs up to samples inclusive, so the end of the last sample can get a tick too.
    for (int sample = 0; sample <= samples; sample += every) {
      int x = NAME_WIDTH + (int) Math.round(sample * step);
      g.drawLine(x, RULER_HEIGHT - 6, x, RULER_HEIGHT - 2);
      g.drawString(String.valueOf(sample), x + 2, RULER_HEIGHT - 8);
    }
  }

  private void paintProbe(Graphics2D g, long[] values, int width, int top, double step) {
    int high = top + 5;
    int low = top + ROW_HEIGHT - 5;
    int middle = (high + low) / 2;
    g.setColor(WAVE);
    g.setStroke(new BasicStroke(1f));
    FontMetrics metrics = g.getFontMetrics();
    int sample = 0;
    // Each pass takes one run of equal consecutive values, from sample to end, and draws it as a
    // single span.
    while (sample < values.length) {
      int end = sample;
      while (end + 1 < values.length && values[end + 1] == values[sample]) {
        end++;
      }
      int x0 = NAME_WIDTH + (int) Math.round(sample * step);
      int x1 = NAME_WIDTH + (int) Math.round((end + 1) * step);
      // A one-bit probe is a line at the high level for a non-zero value and the low level for
      // zero; a vertical edge is drawn only where another run follows.
      if (width == 1) {
        int y = (values[sample] != 0) ? high : low;
        g.drawLine(x0, y, x1, y);
        if (end + 1 < values.length) {
          g.drawLine(x1, high, x1, low);
        }
      } else {
        // A wider probe is a hexagon with slanted ends of at most 3 pixels, less on narrow spans:
        // a span of 4 pixels gets a slant of 2.
        int slant = Math.min(3, (x1 - x0) / 2);
        Polygon shape = new Polygon(new int[] {x0, x0 + slant, x1 - slant, x1, x1 - slant, x0 + slant},
            new int[] {middle, high, high, middle, low, low}, 6);
        g.drawPolygon(shape);
        String text = Long.toHexString(values[sample]).toUpperCase();
        // The hex value is written only if it fits between the slants with room to spare; the
        // colour goes back to WAVE for the next outline.
        if (metrics.stringWidth(text) + 2 * slant + 2 < x1 - x0) {
          g.setColor(TEXT);
          g.drawString(text, x0 + slant + 1, middle + 4);
          g.setColor(WAVE);
        }
      }
      sample = end + 1;
    }
  }
}

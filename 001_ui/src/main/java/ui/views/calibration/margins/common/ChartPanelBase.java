package ui.views.calibration.margins.common;

import java.awt.BorderLayout;

import ui.views.calibration.margins.CalibrationModel;
import ui.views.calibration.margins.ChartData;

/**
 * The panel of one margins chart of a calibration model: it makes the chart (the painter) that
 * fits the layout and shows it. refreshChart makes the chart again from the model's margins.
 */
public abstract class ChartPanelBase extends ChartData {

  protected final CalibrationModel model;
  protected final int channel;
  /** Whether the panel shows the read margins (left aligned) rather than the write margins. */
  protected final boolean combined;
  /** Whether the rows are laid out in one flat list, by byte. */
  protected final boolean flatLayout;
  /** Whether the model groups its rows. */
  protected final boolean grouped;
  /** Whether every nibble has a row of its own. */
  protected final boolean flat;
  /** The chart that the panel shows. */
  protected CalibrationChart<?> painter;

  /**
   * @param model the calibration model
   * @param channel the channel whose margins are shown
   * @param combined whether the read margins are shown
   * @param doubleRows whether the rows are laid out by byte
   * @param horizontal whether every nibble has a row of its own
   */
  protected ChartPanelBase(CalibrationModel model, int channel, boolean combined, boolean doubleRows,
      boolean horizontal) {
    this.model = model;
    this.channel = channel;
    this.combined = combined;
    this.flatLayout = doubleRows;
    // The grouping is read once here. A later change in the model is not followed by this panel.
    this.grouped = model.isGrouped();
    this.flat = horizontal;
    setOpaque(true);
    // Called from the constructor, before subclass fields are initialized. createPainter may rely
    // only on the fields set above.
    createPainter();
  }

  /** Makes the chart for the current layout and shows it (applyPainter). */
  protected abstract void createPainter();

  /** Shows the painter, built from the model's current margins. */
  protected void applyPainter() {
    // The previous painter is removed, so only one chart is shown at a time.
    removeAll();
    if (painter != null) {
      // The painter is rebuilt before it is added, so it is laid out with its current margins.
      painter.rebuild();
      add(painter, BorderLayout.CENTER);
    }
    revalidate();
    repaint();
  }

  /** Makes the chart again from the model's current margins. */
  public void refreshChart() {
    // A new painter is made rather than the old one rebuilt. createPainter shows it.
    createPainter();
  }

  public CalibrationChart<?> getPainter() {
    return painter;
  }
}

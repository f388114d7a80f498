package ui.views.status.chart;

import ui.ProjectWindow;
import ui.views.calibration.margins.CalibrationModel;

/**
 * The plain bit chart of the stacked layout: one segment per nibble, without row labels.
 */
public class SimpleBitChart extends BaseBitChart {

  public SimpleBitChart(ProjectWindow pw, CalibrationModel model, int channel, boolean flat) {
    super(pw, model, channel, flat);
  }

  @Override
  public boolean hasLabels() {
    // Always false: no row of this layout draws a label.
    return false;
  }
}

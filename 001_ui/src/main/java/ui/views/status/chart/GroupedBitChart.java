package ui.views.status.chart;

import ui.ProjectWindow;
import ui.views.calibration.margins.CalibrationModel;

/**
 * The bit chart of the stacked layout with the nibbles grouped by byte: every row carries its label.
 */
public class GroupedBitChart extends BaseBitChart {

  public GroupedBitChart(ProjectWindow pw, CalibrationModel model, int channel, boolean flat) {
    super(pw, model, channel, flat);
  }

  @Override
  public boolean hasLabels() {
    // Always true: each row of this layout draws its label, whatever the flat flag.
    return true;
  }
}

package ui.views.status.chart;

import ui.ProjectWindow;
import ui.views.calibration.margins.CalibrationModel;

/**
 * The bit chart of a channel's calibration margins: one segment per nibble (grouped by byte in the
 * flat layout), with the labels of the nibbles and bytes.
 */
public class BaseBitChart extends AbstractBitChart {

  public BaseBitChart(ProjectWindow pw, CalibrationModel model, int channel, boolean flat) {
    // The flat flag picks the flat layout, where the nibbles are grouped by byte.
    super(pw, model, channel, flat);
  }
}

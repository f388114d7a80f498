package ui.views.calibration.margins.common;

/**
 * A label on the value axis of a calibration chart: the text of a byte or nibble row and the axis
 * position of that row.
 */
public class AxisLabel {

  private final CalibrationChart<?> chart;
  private final String text;
  /**
   * y is in value-axis units, the same units as ROW_UNIT.
   */
  private final int y;

  public AxisLabel(CalibrationChart<?> chart, String text, int y) {
    this.chart = chart;
    this.text = text;
    this.y = y;
  }

  public CalibrationChart<?> getChart() {
    return chart;
  }

  public String getText() {
    return text;
  }

  /** The position of the row on the chart's value axis. */
  public int getY() {
    return y;
  }

  @Override
  public String toString() {
    // The label is rendered as its text wherever it is used as a value.
    return text;
  }
}

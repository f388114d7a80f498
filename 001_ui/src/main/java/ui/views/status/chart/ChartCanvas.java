package ui.views.status.chart;

import ui.views.calibration.margins.CalibrationModel;
import ui.views.calibration.margins.MarginTablePanel;

/**
 * The margins table of a memory controller's calibration for one direction: the read margins, or
 * the write margins (which only pairwise models have).
 */
public class ChartCanvas extends MarginTablePanel {

  private final boolean read;

  public ChartCanvas(CalibrationModel model, boolean read) {
    // The base table takes the opposite flag: true for the write margins, false for the read
    // margins.
    super(model, !read);
    this.read = read;
  }

  /** Whether the table shows the read margins (else the write margins). */
  public boolean isRead() {
    return read;
  }
}

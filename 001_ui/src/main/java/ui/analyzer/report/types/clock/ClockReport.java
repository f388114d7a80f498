package ui.analyzer.report.types.clock;

import java.io.File;

import com.ellarel.frank.frameworks.Report;

import app.waveform.ReportBase;
import ui.binarycontainer.FileInfo;

/**
 * A report that tells the clock frequencies a build reached (the timing summary of the build):
 * the build summary links its clock table to it.
 */
public abstract class ClockReport extends ReportBase {

  /**
   * Built from a parsed report with its summary's file info, or below straight from a file.
   */
  protected ClockReport(Report report, FileInfo info) {
    super(report, info);
  }

  protected ClockReport(File file) {
    super(file);
  }
}

package ui.binarycontainer;

import java.time.Instant;
import java.util.List;

import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.icons.IconSet;

/**
 * A summary that runs (a run summary): the reports it lists, kept in {@link #reportList}, and
 * the times of the run it describes, as the navigator and the summary view show them.
 */
public abstract class Selectable extends BuildSelectableBase {

  /** The reports of the summary; the subclass may replace the list with one of its own. */
  protected List<ReportBase> reportList;

  protected Selectable(FileInfo fileInfo) {
    super(fileInfo);
    // This starts as the base class's reports list. getReports, addReport and removeReport use
    // whatever list this field holds, so a subclass that replaces it leaves earlier reports behind
    // in the old one.
    this.reportList = reports;
  }

  @Override
  public List<ReportBase> getReports() {
    return reportList;
  }

  @Override
  public void addReport(ReportBase report) {
    reportList.add(report);
  }

  @Override
  public void removeReport(ReportBase report) {
    // The report is cleaned up before it leaves the list, even when it was never in it.
    report.cleanup();
    reportList.remove(report);
  }

  /**
   * Brings the reports up to date with those of the summary read again: adds the new ones,
   * removes those that are gone. True when anything changed.
   */
  protected abstract boolean syncReports(Selectable summary);

  /** The summary file the reports come from. */
  public FileInfo getSummary() {
    return getContext();
  }

  /** The summary file (as {@link #getSummary}). */
  public FileInfo getFileInfo() {
    return getContext();
  }

  /** The summary file as the source of the reports. */
  public ReportSource getReportSource() {
    return getContext();
  }

  /** The icon of the summary's node (see {@link #getOwner}). */
  public IconSet getStyle() {
    return getOwner();
  }

  /** The icon of the summary file, as the summary view shows it. */
  public IconSet getFileType() {
    return getOwner();
  }

  /** The text next to the summary file in the summary view: when it was written. */
  public String getFileDescription() {
    // This is the same as the end time, so it reads Not available unless a subclass gives the
    // times.
    return getEndTimeString();
  }

  /** A run summary is a run's results. */
  @Override
  public ui.data.prefs.BlockKind getItemType() {
    return ui.data.prefs.DataType.FRANK_RUN_RESULTS;
  }

  /** The directory the run ran in: that of its summary file. */
  @Override
  public String getSourcePath() {
    // Empty when there is no summary file or it has no file.
    return getContext() != null && getContext().getFile() != null ? getContext().getFile().getParent() : "";
  }

  @Override
  public boolean isRunning() {
    return false;
  }

  /** What the run ran on (hardware, emulation); empty when not known. */
  public String getTarget() {
    return "";
  }

  /** When the run started; null when not known. */
  public Instant getStartTime() {
    return null;
  }

  public String getStartTimeString() {
    return "Not available";
  }

  public String getEndTimeString() {
    return "Not available";
  }

  public String getDurationString() {
    return "Not available";
  }

  /** The start, end and elapsed times as the summary view labels them. */
  public String getStartLabel() {
    return getStartTimeString();
  }

  public String getEndLabel() {
    return getEndTimeString();
  }

  public String getElapsedLabel() {
    return getDurationString();
  }
}

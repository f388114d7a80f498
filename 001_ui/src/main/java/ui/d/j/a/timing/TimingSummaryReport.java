package ui.d.j.a.timing;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.binarycontainer.FileInfo;
import ui.commands.FrankCommand;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

/**
 * Read-only, grouped report view for timing summary files; which files it opens is decided by
 * isSupported.
 */
public class TimingSummaryReport extends ui.analyzer.report.types.clock.ClockReport
{

  /**
   * Constructor.
   *
   * @param configFile
   *          config file
   * @param info
   *          file info
   */
  public TimingSummaryReport (final Report configFile, final FileInfo info)
  {
    super (configFile, info);
  }

  /**
   * Constructor.
   *
   * @param file
   *          file
   */
  public TimingSummaryReport (final File file)
  {
    super (file);
  }

  /**
   * Constructor.
   */
  public TimingSummaryReport ()
  {
    // Builds a report with no config and no file info; both nulls go straight to the base
    // constructor.
    this (null, null);
  }

  @Override
  public boolean isReadOnly ()
  {
    return true;
  }

  @Override
  public FrankCommand getOptions ()
  {
    return FrankCommand.TIMING_SUMMARY_REPORT;
  }

  @Override
  public BlockKind getTypeDescriptor ()
  {
    return DataType.FRANK_TIMING_SUMMARY_REPORT;
  }

  @Override
  public ReportType getReportKind()
  {
    return ReportType.TIMING_SUMMARY_REPORT;
  }

  @Override
  public String getDisplayName ()
  {
    return "FRANK_TIMING_SUMMARY_REPORT";
  }

  @Override
  public DocType getConfig ()
  {
    return DocType.TIMING_SUMMARY_REPORT;
  }

  @Override
  public String[] getExtensions ()
  {
    return ProjectFileView.rptOnlyListExts ();
  }

  @Override
  public boolean isGrouped ()
  {
    return true;
  }

  /**
   * Returns true if passed file is supported by the current view.
   *
   * @param candidate
   *          file candidate
   * @return true if the file is supported.
   */
  @Override
  public boolean isSupported (final File candidate)
  {

    boolean supported = false;

    // Missing or empty files are rejected before the extension or name is looked at.
    if (!FileUtils2.isNonEmptyFile (candidate))
    {
      return false;
    }

    // Only report-only extensions qualify, and among those only names containing "timing_summary";
    // other report files are left to other views.
    if (ProjectFileView.isRptOnlyFile (candidate))
    {
      supported = FileUtils2.nameContains (candidate, "timing_summary", true);
    }

    return supported;
  }

  /**
   * Creates content view.
   *
   * @return content view
   */
  @Override
  protected ReportView createView ()
  {
   // The panel is attached to the workspace before it is returned as the content view.
   return attachTab (new TimingSummaryPanel (this));
  }

}

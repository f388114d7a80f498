package ui.d.j.a.utilization;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.util.List;

import ui.binarycontainer.FileInfo;
import ui.commands.FrankCommand;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

/**
 * Read-only, grouped report that can span several utilization files, one per stage, listed from an
 * archive or a directory.
 */
public class UtilizationReport extends ReportBase
{

  public UtilizationReport (
    final Report report,
    final FileInfo info)
  {
    super (report, info);
  }

  /**
   * Constructor.
   *
   * @param parent
   *          file info
   * @param childrenFiles
   *          children files.
   */
  public UtilizationReport (
    final FileInfo parent,
    final List<File> childrenFiles)
   {

    super (parent, childrenFiles);
  }


  /**
   * Constructor.
   *
   * @param archive
   *          archive file.
   */
  public UtilizationReport (final File archive)
  {
    // Lists the utilization files beside the archive, or inside it when it is a directory; the
    // list may be empty but is never null.
    this (ReportFileUtils.listReportFiles (archive));
  }


  /**
   * Constructor.
   *
   * @param childrenFiles
   *          children files.
   */
  public UtilizationReport (
    final List<File> childrenFiles)
  {

    super (childrenFiles);
  }


  /**
   * Constructor.
   */
  public UtilizationReport ()
  {
    // The casts pick the (Report, FileInfo) constructor; a bare pair of nulls would also match the
    // (FileInfo, List) one and not compile.
    this ((Report) null, (FileInfo) null);
  }


  @Override
  public boolean isReadOnly ()
  {
    return true;
  }


  @Override
  public BlockKind getTypeDescriptor ()
  {
    return DataType.FRANK_UTILIZATION_REPORT;
  }


  @Override
  public ReportType getReportKind()
  {
    return ReportType.UTILIZATION_REPORT;
  }


  @Override
  public String getDisplayName ()
  {
    return "FRANK_UTILIZATION_REPORT";
  }


  @Override
  public DocType getConfig ()
  {
    return DocType.UTILIZATION_REPORT;
  }

  /**
   * Returns file to open from passed file.
   *
   * @param candidate file candidate
   * @return file
   */
  @Override
  public File mapFile (
    final File candidate)
  {
    // Maps a candidate to the same path with its extension replaced by "rpt". Returns null for
    // null input, an invalid path, or when that file does not exist.
    File result = null;

    if (candidate == null)
    {
      return null;
    }

    final String path = FileUtils2.replaceExtension (candidate, "rpt");

    if (!StringUtils2.isValid (path))
    {
      return null;
    }

    result = new File (path);

    if (!FileUtils2.existsFile (result))
    {
      return null;
    }

    return result;
  }

  @Override
  public String[] getExtensions ()
  {
    return ProjectFileView.xutilListAltExts ();
  }

  @Override
  public FrankCommand getOptions ()
  {
    return FrankCommand.UTILIZATION_REPORT;
  }

  @Override
  public boolean isGrouped ()
  {
    return true;
  }

  /**
   * When a file is set, it is returned unchanged.
   */
  @Override
  public File getFile ()
  {

    // falls back to the first child file when no file is set
    return (super.getFile () == null)
      ? (getFiles () != null && getFiles ().size () > 0) ? getFiles ().get (0)
        : null
      : super.getFile ();
  }

  /**
   * Returns true if passed file is supported by the current view.
   *
   * @param candidate
   *          file candidate
   * @return true if the file is supported.
   */
  @Override
  public boolean isSupported (
    final File candidate)
  {

    // Needs a non-empty file with a utilization-type extension; unlike the timing report, the file
    // name is not checked.
    final boolean supported = FileUtils2.isNonEmptyFile (candidate)
       && ProjectFileView.isXutilFile (candidate);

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
    return attachTabView (new UtilizationReportPane (this));
  }

}

/*
 * Holds one report file and the views built from it. The constructor calls load. For an archive
 * report it reads the file through an archive stream into a stream-backed view. Otherwise it
 * builds a path-backed view, plus a summary view for the file that mapFile returns. Errors passed
 * to either task's processException go to onError, which shows the report's invalid-file error on
 * the Swing event thread.
 */
package ui.d.j.a.utilization.selector;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.d.j.a.utilization.ReportFileUtils;
import ui.d.j.a.utilization.ReportStage;
import ui.d.j.a.utilization.UtilizationReport;
import ui.utils.files.FileUtils2;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.actions.ErrorView;
import ui.views.codeview.ReportDetailView;
import ui.views.editor.actions.CodeEditorBase;

/**
 * This class encapsulates a report file.
 *
 */
public class ReportEntry
{

  /*
   * file.
   */

  private final File file;

  /*
   * view.
   */

  private ErrorView loader;

  /*
   * view.
   */

  private ReportDetailView summary;

  private UtilizationReport report;

  /**
   * Creates this entry.
   *
   * @param report owning report.
   * @param file report file.
   */
  public ReportEntry (
    final UtilizationReport report,
    final File file)
  {
    this.file = file;
    this.report = report;

    load ();
  }

  public File getFile ()
  {
    return file;
  }

  public String getPath ()
  {
    return FileUtils2.canonicalPathOf (file);
  }

  public String getLabel ()
  {
    final ReportStage stage = ReportFileUtils.getReportStage (file);
    // A file that matches no stage, or a null file, gives an empty label.
    return (stage == null) ? "" : stage.getName ();
  }

  public ErrorView getDetailView ()
  {
    return loader;
  }

  public CodeEditorBase getDetailExtra ()
  {
    // Null when no summary exists, which is the case for archive reports, because load builds a
    // summary only for plain files.
    return (summary != null) ? summary.getTextEditor () : null;
  }

  Toolbar getExtraPanel ()
  {
    // Same rule as the editor: archive entries have no extra toolbar.
    return (summary != null) ? summary.getToolBar () : null;
  }

  /**
   * Returns tool tip text.
   *
   * @return tip text.
   */
  public String getToolTipText ()
  {
    String text = null;

    // With a null file only the label is used; a routed checkpoint gives "Post-Route: " followed
    // by its canonical path.
    text = (file == null) ? getLabel () : getLabel () + ": " + getPath ();

    return text;
  }

  private ErrorView createLoadTask (final File candidate)
  {
    if (candidate == null)
    {
      return null;
    }

    // The view loads from the canonical path, with the report's config as its source.
    final ErrorView result = new ReportFileTask (
      this, report.getConfig (), AppContext2.getContext (),
      FileUtils2.canonicalPathOf (candidate));

    return result;
  }

  private ErrorView createStreamTask (final InputStream stream)
  {
    final ErrorView result = new ReportStreamTask (
      this, report.getConfig (), AppContext2.getContext (), stream);

    return result;
  }

  /**
   * The exception itself is not used; only the report's invalid-file error flag is set, on the
   * Swing event thread.
   */
  final void onError (
    final Exception ex)
  {
    SwingUtilities.invokeLater (new Runnable ()
    {
      @Override
      public void run ()
      {
        report.showInvalidFileError (true);
      }
    });
  }

  private ReportDetailView createSummary (final File candidate)
  {
    // mapFile swaps the extension to rpt and gives null when that file does not exist, so
    // createReportView may receive null.
    return AppContext2.createReportView (
      report.getConfig (), report.mapFile (candidate));
  }

  private void load ()
  {
    if (report.isArchive ())
    {
      // The stream is closed when this block ends, right after the stream task is built; an
      // IOException, or a null stream, leaves loader null.
      try (final InputStream stream = report.openArchiveStream (file))
      {
        if (stream != null)
        {
          loader = createStreamTask (stream);
        }
      }
      catch (final IOException e)
      {
        // does nothing.
      }
    }

    else
    {
      loader = createLoadTask (file);
      summary = createSummary (file);
    }

    // The toolbar is hidden only when a view was created; loader stays null for a null file or a
    // failed archive read.
    if (loader != null)
    {
      loader.hideToolBar ();
    }
  }

}

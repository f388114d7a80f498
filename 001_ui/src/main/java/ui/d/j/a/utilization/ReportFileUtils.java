/*
 * Collects the files of a utilization report and sorts them into build stages. listReportFiles
 * gathers the files next to an archive whose names match the utilization extensions, and falls
 * back to the archive itself. getReportStage and findReportFile both sort files with the same
 * three checkpoint tests, for routed, placed and synthesized files.
 */
package ui.d.j.a.utilization;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;

public class ReportFileUtils
{
  

  /**
   * lists children report files.
   *
   * @param archive
   *          archive.
   * @return children files.
   */
  public static List <File> listReportFiles (final File archive)
  {
    final List <File> result = new ArrayList <> ();

    // A null archive gives an empty list that can still be changed, not null.
    if (archive == null)
    {
      return result;
    }

    // For a plain file the search runs in its parent folder, so the report files beside it are
    // collected too.
    final File dir = archive.isDirectory ()
      ? archive : archive.getParentFile ();

    // Any failure while listing is swallowed and leaves the list empty, which then triggers the
    // fallback below.
    try
    {
      final File [] files = FileUtils2.listFilesByNames (
        dir, ProjectFileView.xutilListAltExts ()).toArray (new File [0]);

      result.addAll (CollectionUtils.asList (files));
    }
    catch (final Exception e)
    {
      // does nothing.
    }

    // When no file matched, the archive itself is used, but only if it passes the xutil test;
    // otherwise the result stays empty.
    if (!CollectionUtils.isNonEmpty (result))
    {
      if (ProjectFileView.isXutilFile (archive))
      {
        result.add (archive);
      }
    }

    return result;
  }

  /**
   * Walks the report's files in order and returns the first one whose checkpoint kind matches the
   * stage, or null when none does.
   */
  public static File findReportFile (
    final UtilizationReport report,
    final ReportStage stage)
  {    
    for (File candidate : report.getFiles ())
    {
      switch (stage)
      {
        case POST_ROUTE_REPORT:
        if (ProjectFileView.isRoutedCheckpointFile (candidate))
        {
          return candidate;
        }
        break;
        
        case POST_PLACEMENT_REPORT:
        if (ProjectFileView.isPlacedCheckpointFile (candidate))
        {
          return candidate;
        }
        break;
        
        case POST_SYNTHESIS_REPORT:
        if (ProjectFileView.isSynthedCheckpointFile (candidate))
        {
          return candidate;
        }
        break;
        
        default:
        // does nothing.
        break;
      }
    }
    
    return null;
  }
  
  /**
   * The tests run routed, then placed, then synthesized, so a file that several accept gets the
   * first matching stage; null or unmatched files give null.
   */
  public static ReportStage getReportStage (final File candidate)
  {
    ReportStage result = null;
    
    if (candidate == null)
    {
      return result;
    }
    
    if (ProjectFileView.isRoutedCheckpointFile(candidate))
    {
      result = ReportStage.POST_ROUTE_REPORT;
    }
    
    else if (ProjectFileView.isPlacedCheckpointFile(candidate))
    {
      result = ReportStage.POST_PLACEMENT_REPORT;
    }
    
    else if (ProjectFileView.isSynthedCheckpointFile(candidate))
    {
      result = ReportStage.POST_SYNTHESIS_REPORT;
    }
      
    return result;
  }
}

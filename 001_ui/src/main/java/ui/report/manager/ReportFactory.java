/*
 * Turns one parsed Report and its FileInfo into the ReportBase objects shown for it. The report
 * type picks the kind, and for some types so does whether the file is link-, compile- or run-like.
 * A profile summary may also yield a run guidance report, decided by reading its text file; when
 * that file lives inside an archive, it is first extracted into the report cache.
 */
package ui.report.manager;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;

import ui.analyzer.config.AppContext2;
import ui.binarycontainer.FileInfo;
import app.waveform.ReportBase;
import ui.reports.aiedma.AieDmaAnalysisReport;
import ui.reports.aiedma.AieDmaLockReport;
import ui.reports.aiedma.AieMappingReport;
import ui.reports.aiedma.AiePacketSwitchingReport;
import app.galmevel.SystemDiagramReport;
import ui.reports.estimate.KernelEstimateReport;
import ui.reports.estimate.SystemEstimateReport;
import ui.reports.hls.HlsSynthesisReport;
import ui.d.j.a.timing.TimingSummaryReport;
import ui.view.trace.OperationTraceReportView;
import ui.d.j.a.utilization.UtilizationReport;
import ui.violation.table.KernelGuidanceReport;
import ui.violation.table.RunGuidanceReport;
import ui.violation.table.SystemGuidanceReport;
import app.galreto.LowOverheadProfileReport;
import ui.profile.summary.ProfileSummaryReport;
import ui.timeline.report.TimelineReport;
import app.waveform.report.WaveformReport;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;

public class ReportFactory {
  public static final String CPU_EMULATION_TEXT = "CPU Emulation";
  public static final String SOFTWARE_EMULATION_TEXT = "Software Emulation";
  /**
   * Returns an empty list for unhandled types, or for rule-check guidance whose file is none of
   * link-, compile- or run-like; the checks run in that order, so a file that is both link- and
   * compile-like gets a system report.
   */
  public static Collection<ReportBase> createReports( Report r, FileInfo fi ) {
    List<ReportBase> reports = new ArrayList<ReportBase>();
    switch( r.getReportType() ) {
    case GLOBAL_RULECHECK_GUIDANCE:
      if (fi.isLinkLike()) {
        reports.add(        new SystemGuidanceReport( r, fi ) );
      } else if (fi.isCompileLike()) {
        reports.add(        new KernelGuidanceReport( r, fi ) );
      } else if (fi.isRunLike()) {
        reports.add(        new RunGuidanceReport( r, fi ) );
      }
      break;
    case WAVEFORM_DATABASE:
      reports.add(        new WaveformReport( r, fi ) );
      break;
    case APPLICATION_TIMELINE:
      reports.add(        new TimelineReport( r, fi ) );
      break;
    case VP_TRACE:
      reports.add(        new LowOverheadProfileReport( r, fi ) );
      break;
    case GLOBAL_REPORT_UTILIZATION:
    case GLOBAL_UTILIZATION_SYNTHESIS:
    case GLOBAL_UTILIZATION_ROUTE:
    case GLOBAL_UTILIZATION_PLACEMENT:
      reports.add(        new UtilizationReport( r, fi ) );
      break;
    case GLOBAL_SYSTEM_ESTIMATE:
      // Anything not link-like, including compile- or run-like files, gets the kernel estimate.
      reports.add( fi.isLinkLike() ? new SystemEstimateReport( r, fi ) : new KernelEstimateReport( r, fi ) );
      break;
    case PROFILE_SUMMARY:
      reports.add(        new ProfileSummaryReport( r, fi ) );
      // Example: a text profile summary with no line mentioning either emulation string yields two
      // reports; one containing "CPU Emulation" yields only the summary.
      if( isSoftwareOnlyProfile(fi, r) ) {
        reports.add(      new RunGuidanceReport( r, fi ) );
      }
      break;
    case GLOBAL_REPORT_TIMING_SUMMARY:
      reports.add(        new TimingSummaryReport( r, fi ) );
      break;
    case KERNEL_HLS_CSYNTH:
    case KERNEL_HLS_DRC_SYNTHESIS:
    case KERNEL_HLS_REPORT:
      reports.add(        new HlsSynthesisReport( r, fi ) );
      break;
    case SYSTEM_DIAGRAM:
    case SYSTEM_DIAGRAM_PLUS:
      // Each system diagram yields two reports, built with the flag true and then false.
      reports.add(        new SystemDiagramReport( r, fi, true  ) );
      reports.add(        new SystemDiagramReport( r, fi, false ) );
      break;
    case OPERATION_TRACE:
      reports.add(        new OperationTraceReportView( r, fi ) );
      break;
    case AIE_MAPPING_ANALYSIS:
      reports.add(        new AieMappingReport( r, fi ) );
      break;
    case AIE_PACKET_SWITCHING:
      reports.add(        new AiePacketSwitchingReport( r, fi ) );
      break;
    case AIE_DMA_ANALYSIS:
      reports.add(        new AieDmaAnalysisReport( r, fi ) );
      break;
    case AIE_DMA_LOCK:
      reports.add(        new AieDmaLockReport( r, fi ) );
      break;
    default:
      // Do nothing for unknown report type
      break;
    }
    return reports;
  }

  /**
   * Returns false for any other type, non-text files, a missing archive entry, an invalid file or
   * a read error, so in doubt no extra report is added.
   */
  private static boolean isSoftwareOnlyProfile( FileInfo fi, Report r ) {
    if( r.getReportType() != Report.ReportType.PROFILE_SUMMARY ) {
      return false;
    }
    if( r.getFileType() != Report.FileType.TEXT ) {
      return false;
    }
    File file = r.getReportFile().toFile();
    if (fi.isArchive()) {
      Path p = extractArchiveEntry( fi, file.toPath() );
      if (p == null) {
        return false;
      }
      file = p.toFile();
    }
    if (!FileUtils2.isValidFile( file )) {
      return false;
    }
    // Files.lines reads lazily and the try-with-resources closes the file; anyMatch stops at the
    // first matching line.
    try( Stream<String> lines = Files.lines( file.toPath() ) ) {
      return !lines.anyMatch( line -> line.contains( CPU_EMULATION_TEXT ) || line
          .contains( SOFTWARE_EMULATION_TEXT ) );
    } catch( IOException ex ) {
      AppEnvironment.logError( ex );
    }
    return false;
  }

  /**
   * Copies the archive entry into the report cache and returns its path, or null when the archive
   * gives no stream or copying fails.
   */
  private static Path extractArchiveEntry( FileInfo fi, Path entry ) {
    try( InputStream ins = fi.getSummary().getArchiveStream( entry ) ) {
      if( ins != null ) {
        File cacheRoot = AppContext2.getReportCacheDir( fi.getFile() );
        // Example: entry a/b/summary.txt lands at cacheRoot/(path hash of
        // a/b/summary.txt)/summary.txt; Commons IO creates the missing folders when copying.
        Path entryPath = Paths.get( new File( cacheRoot, FileUtils2.getPathHash( entry.toFile() ) ).toString(), entry.getFileName().toString() );
        FileUtils.copyInputStreamToFile( ins, entryPath.toFile() );
        return entryPath;
      }
    } catch( IOException ex ) {
      // tolerate error
    }
    return null;
  }
}

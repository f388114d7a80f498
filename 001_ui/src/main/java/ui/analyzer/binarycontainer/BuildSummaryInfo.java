package ui.analyzer.binarycontainer;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import com.ellarel.frank.frameworks.BuildSummary;

import app.waveform.ReportBase;
import ui.icons.IconSet;

/**
 * A build of the compiler (the compile summary of a kernel or the link summary of a binary
 * container) as the navigator shows it: its caption and icon, the summary file and what was read
 * from it, its sources and the reports it lists.
 */
public interface BuildSummaryInfo extends ui.data.prefs.DataObject {

  /** The name of the kernel or binary container that was built. */
  String getName();

  /** The text of the build's node. */
  String getCaption();

  /** The icon of the build's kind (an archive has its own). */
  IconSet getOwner();

  /** The summary file as the navigator knows it. */
  ui.binarycontainer.FileInfo getContext();

  /** The summary file of the build. */
  File getBuildSummaryFile();

  /** The contents of the summary file, or null while it is not read. */
  BuildSummary getBuildSummary();

  /** The source files of the kernel, or null. */
  Path[] getSources();

  /**
   * True for the compile summary of a kernel.
   */
  boolean isKernel();

  /**
   * True for the link summary of a binary container.
   */
  boolean isBinaryContainer();

  /** Whether the summary was read from an archive rather than from the build's directory. */
  boolean isArchive();

  /** The reports the summary lists. */
  List<ReportBase> getReports();
}

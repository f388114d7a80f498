package ui.analysis.cache;

import java.io.File;

import ui.analyzer.config.AppContext2;

/**
 * Where the analyzer keeps what it derives from a report file (extracted archive members,
 * converted data): one directory per file, made on first use.
 */
public final class ReportCache {

  /**
   * Holds only static helpers; it is never instantiated.
   */
  private ReportCache() {
  }

  /** The cache directory of the file. */
  public static File getReportCacheDir(File file) {
    // The same file always maps to its own directory, per the type comment.
    return AppContext2.getReportCacheDir(file);
  }
}

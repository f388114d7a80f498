package com.ellarel.frank.frameworks;

import java.nio.file.Path;

/**
 * Reads build summaries (task logs). With loadChildren, a link summary's kernels are read from
 * their own compile summaries too.
 */
public class BuildSummaryMgr {

  /**
   * The summary in the file PATH, or null when it cannot be read.
   */
  public static BuildSummary getBuildSummary(Path path, boolean loadChildren) {
    // A summary that was not read becomes null, so callers make just one check.
    BuildSummary summary = new BuildSummary(Summary.SourceMode.REGULAR_FILE, path, null, loadChildren);
    return summary.isRead() ? summary : null;
  }

  /**
   * The summary in the archive ARCHIVE, or null when it cannot be read.
   */
  public static BuildSummary getSummaryFromArchive(Path archive, boolean loadChildren) {
    // Same null rule as for a regular file.
    BuildSummary summary = new BuildSummary(Summary.SourceMode.ARCHIVE_FILE, archive, null, loadChildren);
    return summary.isRead() ? summary : null;
  }
}

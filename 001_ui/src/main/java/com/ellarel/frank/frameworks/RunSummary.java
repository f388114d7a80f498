package com.ellarel.frank.frameworks;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * A runtime summary: what a run of the application (XRT), or of an AIE design on a board or an
 * emulator, wrote, such as {"kind": "XRT", "binary_creation_cmd_id": "...", "profile": {...},
 * "reports": [...]}. "binary_creation_cmd_id" is the primary command ID of the link that made the
 * binary container that ran.
 */
public class RunSummary extends Summary {
  private final List<Report> reports = new ArrayList<>();
  private final ProfileData profileData;

  public RunSummary(Path path) {
    // Defaults: a regular file, its own summary, and profile data read.
    this(SourceMode.REGULAR_FILE, path, null, true);
  }

  public RunSummary(Path path, boolean loadProfileData) {
    this(SourceMode.REGULAR_FILE, path, null, loadProfileData);
  }

  public RunSummary(SourceMode sourceMode, Path path) {
    this(sourceMode, path, null, true);
  }

  /**
   * Reads the run summary PATH, or the archive PATH: the summary that it was made of, or the one
   * archived in it from ARCHIVED_SUMMARY_PATH. LOAD_PROFILE_DATA reads the run's profile data too.
   */
  public RunSummary(SourceMode sourceMode, Path path, Path archivedSummaryPath, boolean loadProfileData) {
    super(sourceMode, path, archivedSummaryPath);
    // When the summary could not be read, content is a missing node, so there are no reports and
    // no profile data, and nothing throws.
    content.path("reports").forEach(node -> {
      // Entries of unknown type come back null and are skipped. The rest keep the summary's order.
      Report report = Report.read(node, this);
      if (report != null) {
        reports.add(report);
      }
    });
    JsonNode profile = content.path("profile");
    // "profile" must be a JSON object. Anything else gives null, the same as when profile data was
    // not asked for.
    profileData = ((loadProfileData) && (profile.isObject())) ? new ProfileData(profile) : null;
  }

  public List<Report> getReports() {
    return reports;
  }

  public String getBinaryCreationCmdID() {
    // Null when the field is missing or is an object or array.
    return getText(content, "binary_creation_cmd_id");
  }

  /**
   * Null when the summary records none, or it was not asked for.
   */
  public ProfileData getProfileData() {
    return profileData;
  }

  /**
   * The file that was read: the run summary, or its archive.
   */
  public File getRunSummaryFile() {
    return getSourcePath().toFile();
  }
}

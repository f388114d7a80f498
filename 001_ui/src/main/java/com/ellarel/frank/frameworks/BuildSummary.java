package com.ellarel.frank.frameworks;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A task log: the summary of a compile, link, AIE compile or AIE simulation, such as
 * {"kind": "VPP_LINK", "tool_version": "2020.1 (64-bit)", "target": "TT_HW_EMU",
 * "platform_directory": "/opt/platforms/board", "hardware_platform": "board.xpfm",
 * "design_tool": {"directory": "...", "project": "...", "script": "..."}, "build_target": {...}}.
 * BuildSummaryMgr reads it.
 */
public class BuildSummary extends Summary {
  private final BuildTarget buildTarget;

  BuildSummary(SourceMode sourceMode, Path path, Path archivedSummaryPath, boolean loadChildren) {
    // The super constructor reads content, so it is available before build_target is looked at.
    super(sourceMode, path, archivedSummaryPath);
    JsonNode target = content.path("build_target");
    // A missing or non-object build_target leaves the target null. The getters below then give
    // empty lists or null.
    buildTarget = target.isObject() ? BuildTarget.read(target, this, loadChildren) : null;
  }

  /**
   * A kernel's compile summary, read as this summary is: from its file, or from this archive.
   */
  BuildSummary readKernelSummary(Path file) {
    // Inside an archive, the kernel summary is another entry of the same archive: the archive
    // stays the source, and FILE names the entry. Kernel summaries are always read without
    // children.
    return isArchivedSummary() ? new BuildSummary(SourceMode.ARCHIVE_FILE, getSourcePath(), file, false)
        : new BuildSummary(SourceMode.REGULAR_FILE, file, null, false);
  }

  /**
   * The target that the build made, or null.
   */
  public BuildTarget getBuildTarget() {
    return buildTarget;
  }

  public List<Report> getReports() {
    // Without a target this is a new empty list each call; with one, it is the target's own list.
    return (buildTarget != null) ? buildTarget.getReports() : new ArrayList<>();
  }

  public List<Report> getNonDuplicateReports() {
    return (buildTarget != null) ? buildTarget.getNonDuplicateReports() : new ArrayList<>();
  }

  /**
   * The reports of REPORT_TYPE and FILE_TYPE; FT_UNKNOWN takes every file type.
   */
  public List<Report> getFilteredReports(Report.ReportType reportType, Report.FileType fileType) {
    return getReports().stream()
        .filter(report -> report.getReportType() == reportType)
        .filter(report -> fileType == Report.FileType.FT_UNKNOWN || report.getFileType() == fileType)
        .collect(Collectors.toList());
  }

  public List<Path> getLogs() {
    return (buildTarget != null) ? buildTarget.getLogs() : new ArrayList<>();
  }

  public String getPrimaryCmdID() {
    return (buildTarget != null) ? buildTarget.getPrimaryCmdID() : null;
  }

  /**
   * The first step that failed, or null.
   */
  public BuildStep getFailedStep() {
    if (buildTarget == null) {
      return null;
    }
    // The first in step order.
    return buildTarget.getBuildSteps().stream()
        .filter(step -> step.getStatus() == BuildStep.BuildStatus.FAILED).findFirst().orElse(null);
  }

  public String getToolVersion() {
    return getText(content, "tool_version");
  }

  /**
   * The build target, such as "TT_HW_EMU".
   */
  public String getTarget() {
    return getText(content, "target");
  }

  public Path getPlatformDirectory() {
    return resolve(content.path("platform_directory"));
  }

  public String getHardwarePlatform() {
    return getText(content, "hardware_platform");
  }

  /**
   * The directory of the design tool's project that the link made, or null.
   */
  public Path getVivadoOpenDir() {
    // path() on a missing "design_tool" yields a missing node instead of throwing.
    return resolve(content.path("design_tool").path("directory"));
  }

  public String getVivadoRelativeProjPath() {
    return getText(content.path("design_tool"), "project");
  }

  /**
   * The script in that directory that opens the project.
   */
  public String getVivadoOpenScript() {
    return getText(content.path("design_tool"), "script");
  }
}

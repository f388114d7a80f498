package com.ellarel.frank.frameworks;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * What a build summary's build made: a binary container (a link), a kernel (a compile), or for
 * the AIE tools a target of no type. In the summary it is the object "build_target":
 * {"type": "BINARY_CONTAINER", "name": "bc", "file": "bc.tordenex", "status": "PASSED",
 * "platform": "board.xsa", "primary_cmd_id": "...", "inputs": [...], "steps": [...],
 * "reports": [...], "logs": [...]}, with "kernels" for a binary container.
 */
public class BuildTarget {
  public enum BuildTargetType {
    KERNEL, BINARY_CONTAINER
  }

  private final BuildTargetType type;
  private final String name;
  private final Path file;
  private final BuildStep.BuildStatus status;
  private final String dsaName;
  private final String primaryCmdID;
  private final List<Path> inputs;
  private final List<BuildStep> buildSteps = new ArrayList<>();
  private final List<Report> reports = new ArrayList<>();
  private final List<Path> logs;

  /**
   * The type is null for a target of no type.
   */
  BuildTarget(BuildTargetType type, JsonNode node, Summary summary) {
    this.type = type;
    name = Summary.getText(node, "name");
    file = summary.resolve(node.path("file"));
    status = getStatus(node);
    // A missing platform gives "" rather than null.
    dsaName = Objects.toString(Summary.getText(node, "platform"), "");
    primaryCmdID = Summary.getText(node, "primary_cmd_id");
    inputs = summary.resolveAll(node.path("inputs"));
    node.path("steps").forEach(step -> buildSteps.add(new BuildStep(step, summary)));
    // Entries for which Report.read gives null are dropped; the others are kept in order.
    node.path("reports").forEach(report -> {
      Report read = Report.read(report, summary);
      if (read != null) {
        reports.add(read);
      }
    });
    logs = summary.resolveAll(node.path("logs"));
  }

  /**
   * The target that NODE describes in SUMMARY, by its type.
   */
  static BuildTarget read(JsonNode node, BuildSummary summary, boolean loadChildren) {
    String type = Summary.getText(node, "type");
    // The type must match an enum name exactly. Any other or missing type gives a plain target
    // with a null type.
    if (BuildTargetType.BINARY_CONTAINER.name().equals(type)) {
      return new BinaryContainer(node, summary, loadChildren);
    } else if (BuildTargetType.KERNEL.name().equals(type)) {
      // A compile summary's kernel is its own listing entry, so origin and compute_units are read
      // from the build_target object. Its summary file is this summary's source.
      return new Kernel(node, summary, node, summary.getSourcePath());
    }
    return new BuildTarget(null, node, summary);
  }

  static BuildStep.BuildStatus getStatus(JsonNode node) {
    try {
      // A missing status reads as "", which valueOf rejects, so missing, unknown and differently
      // cased values all give UNKNOWN.
      return BuildStep.BuildStatus.valueOf(node.path("status").asText());
    } catch (IllegalArgumentException exc) {
      return BuildStep.BuildStatus.UNKNOWN;
    }
  }

  public BuildTargetType getType() {
    return type;
  }

  public String getName() {
    return name;
  }

  /**
   * The file that the build made (.tordenex, .xo), or null.
   */
  public File getFile() {
    return (file != null) ? file.toFile() : null;
  }

  public BuildStep.BuildStatus getStatus() {
    return status;
  }

  /**
   * The platform that it was built for, or "".
   */
  public String getDsaName() {
    return dsaName;
  }

  public String getPrimaryCmdID() {
    return primaryCmdID;
  }

  /**
   * The files that the build read: kernels (.xo) for a link, sources for a compile.
   */
  List<Path> getInputs() {
    return inputs;
  }

  public List<BuildStep> getBuildSteps() {
    return buildSteps;
  }

  public BuildStep getBuildStepByName(String stepName) {
    // The first step with that name; a null name matches a step that has no name.
    return buildSteps.stream().filter(step -> Objects.equals(stepName, step.getName())).findFirst().orElse(null);
  }

  public List<Report> getReports() {
    return reports;
  }

  /**
   * The reports, each once: a summary that a tool appends to can name one twice.
   */
  public List<Report> getNonDuplicateReports() {
    // distinct compares with Report.equals and keeps the first of each, in order.
    return reports.stream().distinct().collect(Collectors.toList());
  }

  public List<Path> getLogs() {
    return logs;
  }

  @Override
  public String toString() {
    return "BuildTarget{type=" + type + ", name=" + name + ", status=" + status + "}";
  }
}

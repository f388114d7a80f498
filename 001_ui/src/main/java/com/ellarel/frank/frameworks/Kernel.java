package com.ellarel.frank.frameworks;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.nio.file.Path;

/**
 * A kernel: the target of a compile summary, or one of a binary container's kernels. A binary
 * container lists each as {"name": "krnl", "file": "krnl.xo", "summary": "krnl.xo.compile_summary",
 * "compute_units": 1}, with "origin": "RTL" for an RTL kernel.
 */
public class Kernel extends BuildTarget {
  public enum OriginType {
    RTL
  }

  private final OriginType origin;
  private final int computeUnitCount;
  private final Path buildSummaryFile;

  /**
   * The kernel that NODE describes in SUMMARY, listed in a binary container as ENTRY (which is NODE
   * for a kernel read from its listing alone or from its own compile summary).
   */
  Kernel(JsonNode node, Summary summary, JsonNode entry, Path buildSummaryFile) {
    super(BuildTargetType.KERNEL, node, summary);
    // Origin and compute units come from ENTRY, the container's listing, not from NODE.
    origin = OriginType.RTL.name().equals(Summary.getText(entry, "origin")) ? OriginType.RTL : null;
    // A missing or non-numeric compute_units gives -1.
    computeUnitCount = entry.path("compute_units").asInt(-1);
    this.buildSummaryFile = buildSummaryFile;
  }

  /**
   * RTL, or null for a kernel of another origin.
   */
  public OriginType getOrigin() {
    return origin;
  }

  public int getComputeUnitCount() {
    return computeUnitCount;
  }

  /**
   * The compile summary of the kernel.
   */
  public File getBuildSummaryFile() {
    return (buildSummaryFile != null) ? buildSummaryFile.toFile() : null;
  }

  /**
   * The kernel's file (.xo).
   */
  public Path getPath() {
    return (getFile() != null) ? getFile().toPath() : null;
  }

  /**
   * The sources (.c, .cpp, .cl) that it was compiled from.
   */
  public Path[] getSources() {
    // A new array on each call, so changing it leaves the inputs as they are.
    return getInputs().toArray(new Path[0]);
  }
}

package com.ellarel.frank.frameworks;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The binary container that a link made, with the kernels in it. With loadChildren, each kernel is
 * read from its own compile summary (its steps, reports, logs and sources); else only from its
 * listing in the link summary.
 */
public class BinaryContainer extends BuildTarget {
  private final List<Kernel> kernels = new ArrayList<>();

  BinaryContainer(JsonNode node, BuildSummary summary, boolean loadChildren) {
    super(BuildTargetType.BINARY_CONTAINER, node, summary);
    for (JsonNode entry : node.path("kernels")) {
      // A kernel listing without a summary path is never read from its own summary.
      Path kernelSummaryFile = summary.resolve(entry.path("summary"));
      BuildSummary kernelSummary = ((loadChildren) && (kernelSummaryFile != null))
          ? summary.readKernelSummary(kernelSummaryFile) : null;
      // A kernel summary that could not be read, or that has no object "build_target", falls back
      // to the listing.
      JsonNode kernelNode = ((kernelSummary != null) && (kernelSummary.isRead()))
          ? kernelSummary.content.path("build_target") : null;

      if (kernelNode != null && kernelNode.isObject()) {
        // The compile summary gives the steps, reports and sources. Origin and compute units still
        // come from the listing entry.
        kernels.add(new Kernel(kernelNode, kernelSummary, entry, kernelSummaryFile));
      } else {
        // Else the listing alone; a kernel that the link compiled itself has no summary of its
        // own, and the link summary stands for it.
        kernels.add(new Kernel(entry, summary, entry,
            (kernelSummaryFile != null) ? kernelSummaryFile : summary.getSourcePath()));
      }
    }
  }

  public List<Kernel> getKernels() {
    return kernels;
  }

  /**
   * The number of compute units of the kernel KERNEL_NAME, or -1 when it is unknown.
   */
  public int getComputeUnitCount(String kernelName) {
    // The first kernel with that name counts. A listing without compute_units also gives -1.
    return kernels.stream().filter(kernel -> kernelName.equals(kernel.getName())).findFirst()
        .map(Kernel::getComputeUnitCount).orElse(-1);
  }
}

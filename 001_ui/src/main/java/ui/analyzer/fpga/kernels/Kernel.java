package ui.analyzer.fpga.kernels;

import java.util.Collection;

import ui.fpga.memory.KernelArgument;

/**
 * A kernel of the system diagram, as the kernel tables show it: its name and its arguments.
 */
public interface Kernel {

  String getName();

  /**
   * The arguments of the kernel, as the kernel tables list them.
   */
  Collection<KernelArgument> getArguments();
}

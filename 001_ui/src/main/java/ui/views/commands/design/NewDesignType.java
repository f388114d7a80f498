package ui.views.commands.design;

/**
 * The kinds of design that the new design commands open: the elaborated RTL design, the I/O
 * planning design and the synthesized netlist design.
 */
public enum NewDesignType {
  /**
   * The constant names form the command names, such as NewIODesign, so renaming one changes them.
   */
  RTL,
  IO,
  NETLIST;
}

package ui.data.design;

/**
 * Stand-in for the native design database: the stage of a design whose sources a command lists,
 * the elaborated RTL or the synthesized (gate-level) netlist.
 */
public enum DesignStage {
  RTL,
  GATE
}

package ui.data.prefs;

/**
 * Stand-in for the native design database: the design as the design commands take it (the model
 * of a design of the database). It is a design (see ui.data.Design), whose events it fires to the
 * design's listeners.
 */
public class DesignModel extends ui.data.Design {

  public DesignModel(long handle) {
    super(handle);
  }

  /** The design at the handle with its netlist (see Design's init). */
  public DesignModel(long handle, Netlist netlist) {
    super(handle, netlist);
  }
}

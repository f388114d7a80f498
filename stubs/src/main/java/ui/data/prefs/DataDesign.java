package ui.data.prefs;

/**
 * Stand-in for the native design database: a design as the views of its data see it (the design
 * data of a floorplan), with the hierarchy that resolves its names into signals. DesignData is
 * one.
 */
public interface DataDesign {

  /** The design seen as its hierarchy (its netlist), whose signal resolver maps its names to its signals. */
  Netlist getHierarchy();
}

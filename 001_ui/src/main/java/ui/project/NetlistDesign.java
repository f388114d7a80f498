package ui.project;

import ui.data.device.part.Part;
import ui.data.prefs.Netlist;

/**
 * The synthesis results of a project as a design: the netlist of the synthesized design (its
 * hierarchy) and the part it was synthesized for. A Project (the synthesized design) is one.
 */
public interface NetlistDesign {

  /** The netlist of the synthesized design. */
  Netlist getHierarchy();

  /** The part the design was synthesized for. */
  Part getPart();
}

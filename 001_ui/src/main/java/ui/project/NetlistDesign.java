package ui.project;

import ui.data.Design;
import ui.data.device.part.Part;
import ui.data.prefs.Netlist;

/**
 * The synthesis results of a project as a design: the netlist of the synthesized design (its
 * hierarchy) and the part it was synthesized for.
 */
public class NetlistDesign {

  private final Design design;

  public NetlistDesign(Design design) {
    this.design = design;
  }

  /** The synthesized design. */
  public Design getDesign() {
    return design;
  }

  /** The netlist of the synthesized design. */
  public Netlist getHierarchy() {
    return design == null ? null : design.getHierarchy();
  }

  /** The part the design was synthesized for. */
  public Part getPart() {
    return design == null ? null : design.getPart();
  }
}

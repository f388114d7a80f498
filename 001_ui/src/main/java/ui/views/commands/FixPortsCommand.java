package ui.views.commands;

import java.util.Collection;
import java.util.HashSet;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.actions.PortCommands;
import ui.data.Design;
import ui.data.device.pins.DeviceConstraint;
import ui.data.floorplan.Floorplan;
import ui.data.netlist.Terminal;
import ui.data.signal.PortSignal;
import ui.views.FloorplanView;

/**
 * Handler for (Un)Fix Ports command.
 **/
public class FixPortsCommand extends AbstractViewCommand {

  private boolean fix;

  public FixPortsCommand(FloorplanView host_, boolean fix_) {
    super(host_);
    fix = fix_;
  }

  //
  // Overrides
  //

  /**
   * Enabled if there is at least one port to toggle, or if this is a huge design (>2000 nets)
   */
  @Override protected boolean isEnabledCheck() {
    // Above 2000 nets the per-port filter is skipped and the command is always enabled. `run` then
    // returns early if nothing can be toggled.
    if (host.getNetlistData().getTopModule().getNetCount() > 2000) {
      return true;
    } else {
      return !filterPortsToToggle(targetPorts()).isEmpty();
    }
  }

  @Override public String getCaption() {
    // Reads "Fix All Ports" or "Unfix All Ports" when no port is selected.
    return ((fix ? "Fix" : "Unfix") + (selectedPorts().isEmpty() ? " All " : " ") + "Ports");
  }

  @Override public void run() {
    boolean someSelected = !selectedPorts().isEmpty();
    Collection<PortSignal> ports = targetPorts();
    Collection<PortSignal> toToggle = filterPortsToToggle(ports);
    if (toToggle.size() == 0) return;

    PortCommands.fixPorts(tab.getDesign(), toToggle, fix);

    // Re-filters the same ports after the change. Toggled = candidates before minus candidates
    // left, e.g. 10 - 2 of 50 targets gives "8/50 ports were fixed."
    Collection<PortSignal> remains = filterPortsToToggle(ports);
    String line1 = (toToggle.size() - remains.size()) + "/" + ports.size()
        + (someSelected ? " selected " : " ")
        + "ports were " + (fix ? "fixed" : "unfixed") + ".";
    // A count of exactly 1 selects the singular wording "port is".
    int remainedPlacedUnfixedCount = countPlacedNotFixed();
    String line2 = countPlacedNotFixed() + "/" + allPorts().size()
        + (remainedPlacedUnfixedCount == 1 ? " port is " : " ports are ") + "placed but not fixed.";
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(new JLabel(line1));
    panel.add(new JLabel(line2));
    FixPortsCompleteDialog dlg = new FixPortsCompleteDialog(this, panel);
    dlg.showDialog();
  }

  @Override public String getCommandName() { return "FixPorts"; }

  /**
   * @return the selected ports
   */
  private Collection<PortSignal> selectedPorts() {
    return tab.getDesignFlags().getObjectsOfType(PortSignal.class);
  }

  /**
   * @return all ports of design
   */
  private Collection<PortSignal> allPorts() {
    return tab.getDesign().getNetlist().getTopModule().getPortSignals();
  }

  /**
   * @return ports to be toggled, possibly empty
   */
  private Collection<PortSignal> targetPorts() {
    // With no selected ports, every top-module port becomes a target.
    Collection<PortSignal> ports = selectedPorts();
    if (ports.isEmpty()) {
      ports = allPorts();
    }
    return ports;
  }

  /**
   * Filters out the ports that should not be toggled from given collection by applying following rules:
   * 1. a port cannot be fixed if it is not already placed
   * 2. a port cannot be fixed if it already has set the same fixed state as is the target
   * 3. a port cannot be fixed overconstrained
   *
   * @param ports source ports
   * @return ports that should be toggled
   */
  private Collection<PortSignal> filterPortsToToggle(Collection<PortSignal> ports) {
    // A `HashSet`, so duplicate ports collapse and the input order is not kept.
    Collection<PortSignal> filteredPorts = new HashSet<PortSignal>(ports.size());
    Design design = tab.getDesign();
    Floorplan floorplan = design.getFloorplanApi();
    for (PortSignal ps : ports) {
      Terminal port = ps.getTerminal();
      // The same rules apply when unfixing: only placed, not overconstrained ports whose fixed
      // state differs from the target.
      if (floorplan.isPlaced(port) && floorplan.isFixed(port) != fix && !
          (DeviceConstraint.isOverconstrained(design, ps))) {
        filteredPorts.add(ps);
      }
    }
    return filteredPorts;
  }

  /**
   * @return number of ports that are placed but not fixed
   */
  private int countPlacedNotFixed() {
    int result = 0;
    Floorplan floorplan = tab.getDesign().getFloorplanApi();
    // Counts over all ports, not only the targets.
    for (PortSignal ps : allPorts()) {
      Terminal port = ps.getTerminal();
      if (floorplan.isPlaced(port) && !floorplan.isFixed(port)) ++result;
    }
    return result;
  }
}

package ui.createport;

import java.util.ArrayList;
import java.util.List;

import ui.actions.PortCommands;
import ui.data.ahier.HierarchyNames;
import ui.data.ahier.PinDirection;
import ui.data.ahier.PortDirection;
import ui.data.signal.PortSignal;
import ui.views.ProjectView;

/**
 * Applies the direction chosen in a cell of the ports table to the ports of the cell: the cell
 * editor hands it the ports being edited, then the display name of the direction chosen.
 */
class SignalEditor {

  private List<PortSignal> signals = new ArrayList<PortSignal>();
  private ProjectView view;

  /** The ports the next value goes to, in the view that shows them. */
  void setSignals(List<PortSignal> signals, ProjectView view) {
    // Keeps its own copy, so later changes to the caller's list don't apply. A null list means no
    // ports.
    this.signals = signals != null ? new ArrayList<PortSignal>(signals) : new ArrayList<PortSignal>();
    this.view = view;
  }

  /** Sets the direction of the display name on each port; a name of no direction changes nothing. */
  void applyValue(String displayName) {
    PortDirection direction = directionOf(displayName);
    // An unknown name, or no view, changes nothing.
    if (direction == null || view == null) {
      return;
    }
    PortCommands commands = new PortCommands();
    for (PortSignal signal : signals) {
      // Ports that already have the direction get no command.
      if (signal.getDirection() != direction) {
        commands.setDirection(view.getProjectHolder(), signal, direction);
      }
    }
  }

  private static PortDirection directionOf(String displayName) {
    // Maps the display name to a PinDirection, then to the PortDirection with the same constant
    // name. A pin direction with no such port direction gives null.
    for (PinDirection pin : PinDirection.values()) {
      if (HierarchyNames.getDisplayName(pin).equals(displayName)) {
        for (PortDirection port : PortDirection.values()) {
          if (port.name().equals(pin.name())) {
            return port;
          }
        }
      }
    }
    return null;
  }
}

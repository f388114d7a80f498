/*
 * Connects the selected pins and ports to a net that the user names, or disconnects them, as
 * chosen when the handler is built. That flag picks the base command, the command id and the
 * branch that run takes. The object expression joins a pin part and a port part as needed.
 */
package ui.views.commands.edit.netlist;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;

/**
 * Connects the selected pins and ports to a net that the user names, or disconnects them from
 * their nets.
 */
public class ConnectPinsPortsCmdHandler extends NetlistEditCmdHandler {

  /** Whether the objects are connected (or disconnected). */
  private final boolean connect;

  public ConnectPinsPortsCmdHandler(FloorplanView view, boolean connect) {
    super(view, connect ? "connect_net" : "disconnect_net", "get_pins", DataType.TERMINAL, DataType.INST_TERM,
        DataType.PORT);
    this.connect = connect;
  }

  /** The Tcl expression of the selected pins and ports. */
  private String objectsExpression() {
    List<String> parts = new ArrayList<String>();
    List<DataObject> pins = getSelectedOfKind(DataType.TERMINAL, DataType.INST_TERM);
    if (!pins.isEmpty()) {
      parts.add(tclObjects("get_pins", pins));
    }
    List<DataObject> ports = getSelectedOfKind(DataType.PORT);
    if (!ports.isEmpty()) {
      parts.add(tclObjects("get_ports", ports));
    }
    // With only pins or only ports selected, the single expression is used as it is; with both it
    // becomes [concat <pins> <ports>].
    return parts.size() == 1 ? parts.get(0) : "[concat " + String.join(" ", parts) + "]";
  }

  @Override
  protected void run() {
    // Nothing runs without selected pins or ports, so objectsExpression always has at least one
    // part here.
    if (getTargets().isEmpty()) {
      return;
    }
    if (connect) {
      String net = CustomOptionPane.promptText(view.getFrame(), "Net:", (Resource) null, "Connect Pins and Ports",
          JOptionPane.QUESTION_MESSAGE);
      if (net != null && !net.trim().isEmpty()) {
        // A cancelled or blank net name runs nothing; the trimmed name is looked up with get_nets
        // and connected hierarchically.
        runTclCommand("connect_net -hierarchical -net [get_nets {" + net.trim() + "}] -objects " + objectsExpression());
      }
    } else {
      runTclCommand("disconnect_net -objects " + objectsExpression());
    }
  }

  @Override
  public String getCommandId() {
    return connect ? "ConnectPinsPorts" : "UnconnectPinsPorts";
  }
}

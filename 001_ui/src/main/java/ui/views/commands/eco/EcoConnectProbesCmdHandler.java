/*
 * Connects the selected nets to a debug port that the user types. The port's width is set to the
 * number of nets, and then the nets are connected to it; both Tcl commands run as one batch.
 */
package ui.views.commands.eco;

import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Connects the selected nets to a probe port of a debug core of the design (ECO): the user names
 * the port, for example u_ila_0/probe0.
 */
public class EcoConnectProbesCmdHandler extends AbstractViewCommand {

  public EcoConnectProbesCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // Enabled only while at least one net is selected; run checks the selection again before
    // prompting.
    return getDesign() != null && !isBusy() && hasSelectedOfKind(DataType.NET);
  }

  @Override
  protected void run() {
    List<DataObject> nets = getSelectedOfKind(DataType.NET);
    if (nets.isEmpty()) {
      return;
    }
    String port = CustomOptionPane.promptText(view.getFrame(), "Debug port:", (Resource) null, "Connect Debug Probes",
        JOptionPane.QUESTION_MESSAGE);
    // Cancel or a blank answer runs nothing. With 3 selected nets the trimmed port gets port_width
    // 3 before connect_debug_port.
    if (port != null && !port.trim().isEmpty()) {
      runTclCommands(Arrays.asList(
          "set_property port_width " + nets.size() + " [get_debug_ports {" + port.trim() + "}]",
          "connect_debug_port {" + port.trim() + "} " + tclObjects("get_nets", nets)));
    }
  }

  @Override
  protected String getCommandName() {
    return "ECOConnectProbes";
  }
}

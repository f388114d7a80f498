package ui.views.scratchpad;

import java.util.Arrays;
import java.util.List;

import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.ViewType;

/**
 * The navigator of the engineering change order flow: the commands that change a placed and
 * routed design (create and connect cells, nets, ports, place and route them) and the commands
 * that check it and write its results.
 */
public class EcoNavigatorView extends NavigatorView {

  private static final long serialVersionUID = 1L;

  public EcoNavigatorView(FloorplanView view) {
    super(ViewType.ECO_NAVIGATOR, view);
  }

  @Override
  protected List<ActionKey> getCommands() {
    // This order is the order of the buttons from top to bottom. Each null puts a separator,
    // splitting the change commands, place and route, optimization and checks, and the write-out
    // commands.
    return Arrays.<ActionKey>asList(
        CommandId.ECO_CREATE_NETS, CommandId.ECO_CREATE_CELLS, CommandId.ECO_CREATE_PORTS,
        CommandId.ECO_CREATE_PINS, CommandId.ECO_CONNECT_NETS, CommandId.ECO_DISCONNECT_NETS,
        CommandId.ECO_CONNECT_NET_TO_TOP_PORT, AppCommand.DELETE,
        null,
        CommandId.ECO_PLACE_CELL, CommandId.ECO_UNPLACE_CELL, CommandId.ECO_PLACE_DESIGN,
        CommandId.ECO_ENTER_ASSIGN_ROUTING_MODE, CommandId.ECO_ROUTE,
        null,
        CommandId.ECO_OPT_DESIGN, CommandId.ECO_PHYS_OPT_DESIGN, CommandId.ECO_CHECKS,
        null,
        CommandId.ECO_CONNECT_PROBES, CommandId.ECO_WRITE_PROBES, CommandId.ECO_WRITE_BITSTREAM,
        CommandId.ECO_WRITE_DEVICE_IMAGE);
  }
}

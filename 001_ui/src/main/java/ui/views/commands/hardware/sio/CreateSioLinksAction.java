/*
 * Pairs the selected transmitters and receivers by position and creates one link per pair, sending
 * all the create_hw_sio_link commands as one batch.
 */
package ui.views.commands.hardware.sio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Creates links between the selected transmitters and receivers: the first transmitter with the
 * first receiver, the second with the second, and so on.
 */
public class CreateSioLinksAction extends SioAction {

  public CreateSioLinksAction(ProjectView view) {
    super(view, "create_hw_sio_link", DataType.HW_SIO_TX, DataType.HW_SIO_RX);
  }

  @Override
  protected boolean canRun() {
    // Both kinds must be selected, because a selection of only transmitters or only receivers
    // gives no pair to link.
    return !getSelectedOfKind(DataType.HW_SIO_TX).isEmpty() && !getSelectedOfKind(DataType.HW_SIO_RX).isEmpty();
  }

  @Override
  protected void run() {
    List<DataObject> transmitters = getSelectedOfKind(DataType.HW_SIO_TX);
    List<DataObject> receivers = getSelectedOfKind(DataType.HW_SIO_RX);
    List<String> commands = new ArrayList<String>();
    // Pairing stops at the shorter list: three TXs and two RXs give two links, and the third TX
    // stays unlinked.
    for (int i = 0; i < Math.min(transmitters.size(), receivers.size()); i++) {
      // Each endpoint goes through its own getter with a one-element list, so each command names
      // exactly one TX and one RX.
      commands.add("create_hw_sio_link " + tclObjects("get_hw_sio_txs", Collections.singletonList(transmitters.get(i)))
          + " " + tclObjects("get_hw_sio_rxs", Collections.singletonList(receivers.get(i))));
    }
    if (!commands.isEmpty()) {
      runTclCommands(commands);
    }
  }

  @Override
  public String getActionName() {
    return "CreateSioLinks";
  }
}

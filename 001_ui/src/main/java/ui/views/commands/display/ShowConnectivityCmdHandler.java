package ui.views.commands.display;

import java.util.LinkedHashSet;
import java.util.Set;

import ui.data.netlist.Net;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.frmwork.CommandId;
import ui.data.signal.PortSignal;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Shows the connectivity of the selected cells and ports: the nets on their pins are added to the
 * selection, so that every view of the design shows them selected. Enabled while a cell or a port
 * is selected.
 */
public class ShowConnectivityCmdHandler extends AbstractViewCommand {

  public ShowConnectivityCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  protected boolean isEnabledCheck() {
    if (!super.isEnabledCheck()) {
      return false;
    }
    // One cell or port in the selection is enough to enable the command.
    for (DataObject object : getSelectedItems()) {
      if (object instanceof Cell || object instanceof PortSignal) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String getId() {
    return CommandId.SHOW_CONNECTIVITY.getKey();
  }

  @Override
  protected void run() {
    // The set drops nets shared by several selected objects and keeps the order they were first
    // found in.
    Set<DataObject> nets = new LinkedHashSet<DataObject>();
    for (DataObject object : getSelectedItems()) {
      if (object instanceof Cell) {
        nets.addAll(((Cell) object).getNets());
      } else if (object instanceof PortSignal) {
        // A port without a net adds nothing.
        Net net = ((PortSignal) object).getNet();
        if (net != null) {
          nets.add(net);
        }
      }
    }
    // With no nets found, the selection is left untouched; otherwise the nets are added to it
    // rather than replacing it.
    if (!nets.isEmpty()) {
      getSelection().addToSelection(nets, this);
    }
  }
}

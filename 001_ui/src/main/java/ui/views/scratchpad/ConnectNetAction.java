package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.cellcreate.ConnectNetToPortDialog;
import ui.resources.ResourceHelper;
import ui.strings.ResourceStrings;

/**
 * Connects a net of the scratch pad to a new output port of the top level: opens the dialog that
 * does it, for the floorplan of the pad.
 */
class ConnectNetAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final ScratchPadView owner;

  ConnectNetAction(ScratchPadView spv) {
    owner = spv;
    putValue(ACTION_COMMAND_KEY, "eco.connect_net_to_output");
    putValue(SHORT_DESCRIPTION, "Connect Net to Output Port");
    putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(ResourceStrings.ScratchPad_CONNECT_NET_TO_OUTPUT_PORT));
    putValue(NAME, "Connect Net to Output Port...");
    // Enabled only with a design on the floorplan and at least one selected row; the check runs
    // when the action is built.
    setEnabled(owner.floorplan.getDesign() != null && owner.treeTable != null && owner.treeTable.getSelectedRowCount() > 0);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    new ConnectNetToPortDialog(owner, owner.floorplan).showDialog();
  }
}

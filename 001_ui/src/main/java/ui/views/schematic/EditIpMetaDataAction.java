package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.addr.BlockObject;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;

/**
 * Edit IP Meta Data: selects the IP cell and opens its IP definition in the IP packager, where its
 * meta data is edited.
 */
class EditIpMetaDataAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    final BlockEditor owner;
    final BlockObject cell;

    EditIpMetaDataAction(BlockEditor owner, String name, BlockObject cell) {
        super(name);
        this.owner = owner;
        this.cell = cell;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (cell != null) {
            // The cell is selected before the handler runs, so the packager command sees it. A
            // null cell leaves the selection as it is.
            owner.designContext.getSelection().select(cell, this);
        }
        ActionHandler handler = owner.designContext.getActionHandler(CommandId.EDIT_IN_IP_PACKAGER);
        // With no handler, or one that cannot run now, the action does nothing.
        if (handler != null && handler.canRunNow()) {
            handler.actionPerformed(e);
        }
    }
}

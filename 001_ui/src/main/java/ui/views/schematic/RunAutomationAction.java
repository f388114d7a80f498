package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.addr.BlockObject;
import ui.data.addr.DesignItem;

/**
 * Run Block (or Connection) Automation on one item: opens the automation dialog on it, titled with
 * the label of the menu item; the filter names the kind of automation that the item offered.
 */
class RunAutomationAction implements ActionListener {
    final BlockEditor owner;
    final DesignItem item;
    final String label;
    final String filter;

    RunAutomationAction(BlockEditor owner, DesignItem item, String label, String filter) {
        this.owner = owner;
        this.item = item;
        this.label = label;
        this.filter = filter;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ArrayList<DesignItem> items = new ArrayList<>();
        // The dialog takes a list of items; this one holds only the item of the menu entry.
        items.add(item);
        // Anything that is not a block, such as a pin, an interface or a net, opens the dialog in
        // connection mode.
        boolean connectionMode = !(item instanceof BlockObject);
        // When the editor has no canvas, the design context supplies the dialog's parent window.
        ApplyAutomationDialog dialog = new ApplyAutomationDialog(owner.canvas != null ? owner.canvas.getDialogParent()
                : owner.designContext.getDialogParent(), owner.designContext, connectionMode, items);
        dialog.setTitle(label);
        dialog.showDialog();
    }
}

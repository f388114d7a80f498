package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The toolbar of the connection dialog's pin tree: expand or collapse every node, or build the
 * tree again.
 */
class ToolbarActions implements ActionListener {
    final PinConnectionDialog dialog;

    ToolbarActions(PinConnectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the action command; a command not listed here is ignored. The strings must
        // match the ones set on the toolbar buttons.
        String command = e.getActionCommand();
        if ("expand_all".equals(command)) {
            dialog.pinTree.expandAll();
        }
        else if ("collapse_all".equals(command)) {
            dialog.pinTree.collapseAll();
        }
        else if ("refresh".equals(command)) {
            dialog.refreshTree();
        }
    }
}

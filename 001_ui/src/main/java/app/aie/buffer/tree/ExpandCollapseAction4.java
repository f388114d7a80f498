/*
 * Handles both the expand and the collapse button of the function table toolbar.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction4 extends AbstractAction {
    final FunctionTablePanel panel;

    ExpandCollapseAction4(FunctionTablePanel functionTablePanel) {
        super();
        this.panel = functionTablePanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the command expand_all expands; any other command, including collapse_all,
        // collapses every row.
        if ("expand_all".equals(e.getActionCommand())) {
            this.panel.table.expandAll();
        } else {
            this.panel.table.collapseAll();
        }
    }
}

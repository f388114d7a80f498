/*
 * A single action serves both the expand-all and collapse-all controls, choosing by action
 * command.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction2 extends AbstractAction {
    final BufferTablePanel2 outer;

    ExpandCollapseAction2(BufferTablePanel2 bufferTablePanel) {
        outer = bufferTablePanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only "expand_all" expands. Any other command, including null, collapses the whole tree.
        if ("expand_all".equals(e.getActionCommand())) {
            outer.treeTable.expandAll();
        } else {
            outer.treeTable.collapseAll();
        }
    }
}

/*
 * Swing action that expands or collapses every node of the owning panel's pinTree, chosen by the
 * action command; commands other than expand_all and collapse_all, or a null pinTree, change
 * nothing.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Expands or collapses the whole pin tree depending on the
 * action command.
 */
class ExpandCollapseAction extends AbstractAction {

    final PinTreePanel outer;
    ExpandCollapseAction(PinTreePanel thePanel) {
        outer = thePanel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean expandAll = "expand_all".equals(event.getActionCommand());
        // collapseAll is false whenever expandAll is true, so at most one branch runs.
        boolean collapseAll = !expandAll
                && "collapse_all".equals(event.getActionCommand());
        if (expandAll || collapseAll) {
            if (outer.pinTree != null) {
                if (expandAll)
                    outer.pinTree.expandAll();
                else
                    outer.pinTree.collapseAll();
            }
        }
    }
}

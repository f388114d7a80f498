/*
 * Labels clock-domain tree nodes. A hierarchical source is shown by its own text under a container
 * node, and by its full hierarchical name from the design anywhere else.
 */
package ui.chipscope.debugnets;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.ahier.HierContainer;
import ui.data.ahier.HierSource;

class NetTreeNode extends DefaultMutableTreeNode {
    final FindClockDomainsDialog dialog;

    public NetTreeNode(FindClockDomainsDialog dialog, Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
        this.dialog = dialog;
    }

    @Override
    public String toString() {
        Object userObject = this.getUserObject();
        String ret;
        // Under a HierContainer, the container already gives the path, so the default label is
        // used; at the top level or under other nodes, the full hierarchical name is needed.
        if (userObject != null && userObject instanceof HierSource) {
            DefaultMutableTreeNode parent = (DefaultMutableTreeNode)this.getParent();
            if (parent != null && parent.getUserObject() instanceof HierContainer) {
                ret = super.toString();
            } else {
                ret = this.dialog.session.getDesign().getHierName((HierSource)userObject);
            }
        } else {
            ret = super.toString();
        }

        return ret;
    }
}

/*
 * A tree node whose leaf test depends on its user object. A Cell is a leaf only when its master
 * has neither instances nor nets. A Folder is never a leaf. Any other object uses the default
 * DefaultMutableTreeNode rule.
 */
package ui.data.prefs;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.ahier.HierarchyCell;
import ui.data.common.Folder;

public class HierTreeNode extends DefaultMutableTreeNode {
    final Netlist owner;

    public HierTreeNode(Netlist netlist, DataObject userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
        this.owner = netlist;
    }

    @Override
    public boolean isLeaf() {
        Object userObject = this.getUserObject();
        if (userObject instanceof Cell) {
            HierarchyCell master = ((Cell) userObject).getMaster();
            return master.getInstanceCount() == 0 && master.getNetCount() == 0;
        } else {
            return userObject instanceof Folder ? false : super.isLeaf();
        }
    }
}

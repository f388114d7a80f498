/*
 * Tree node whose Messages entry appends the live message count, read through the model's detail
 * panel.
 */
package ui.views.ssn;

import javax.swing.tree.DefaultMutableTreeNode;

class SsnTreeNode extends DefaultMutableTreeNode {
    final SsnTreeModel outer;

    SsnTreeNode(SsnTreeModel outer, Object ob) {
        super(ob);
        this.outer = outer;
    }

    @Override
    public String toString() {

        // == matches because SsnTreeModel passes identical string literals, which Java interns.
        if ("Summary" == getUserObject()) {
            return "Summary";
        } else if ("Messages" == getUserObject()) {
            final int msgCount = outer.outer.ssnData.getMessageCount();
            return "Messages" + ((msgCount > 0) ? " (" + msgCount + ")" : "");
        }

        return super.toString();
    }
}

package ui.aie.array.layout;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.common.Folder;

/**
 * A group of the layer tree of the array options (Device, Used, Design, Nets, ...): its check box
 * stands for all the layers under it.
 */
class TreeGroupNode extends DefaultMutableTreeNode {

    final ArrayOptionsPanel owner;

    private final Icon icon;

    TreeGroupNode(ArrayOptionsPanel owner, Object userObject, Icon icon) {
        super(userObject);
        this.owner = owner;
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }

    public TreePath getTreePath() {
        return new TreePath(getPath());
    }

    /** Whether every layer under the group is shown. */
    public boolean isChecked() {
        // An empty group counts as checked. Children that are neither layers nor groups are not
        // looked at.
        for (int i = 0; i < getChildCount(); i++) {
            Object child = getChildAt(i);
            if (child instanceof ResourceNode && !((ResourceNode) child).isChecked()) {
                return false;
            }
            if (child instanceof TreeGroupNode && !((TreeGroupNode) child).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /** Shows or hides every layer under the group. */
    public void setChecked(boolean checked) {
        // Reaches every layer through nested groups. The tree's check boxes are not touched;
        // callers set those.
        for (int i = 0; i < getChildCount(); i++) {
            Object child = getChildAt(i);
            if (child instanceof ResourceNode) {
                ((ResourceNode) child).setChecked(checked);
            } else if (child instanceof TreeGroupNode) {
                ((TreeGroupNode) child).setChecked(checked);
            }
        }
    }

    @Override
    public String toString() {
        Object value = getUserObject();
        // A Folder shows its name, and any other object its string form.
        return (value instanceof Folder) ? ((Folder) value).getName() : String.valueOf(value);
    }
}

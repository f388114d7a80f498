package ui.views.schematic;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

import ui.data.prefs.DataObject;

/**
 * A node of the pin tree of the connection dialog: a block, a folder of pins or a pin; nodes are
 * shown by their objects' names and can be sorted by them.
 */
public class PinTreeNode extends DefaultMutableTreeNode {
    private static final long serialVersionUID = 1L;

    /** A node of the object (a block, a folder or a pin); the root has none. */
    public PinTreeNode(Object object) {
        super(object);
    }

    /** Sorts the children by name, and theirs below them. */
    public void sort() {
        // A node that never had a child has a null children vector, so there is nothing to sort.
        if (children == null) {
            return;
        }
        // Copied first, because removeAllChildren() empties the vector being read.
        List<MutableTreeNode> list = new ArrayList<>();
        for (Object c : children) {
            list.add((MutableTreeNode) c);
        }
        // Nodes are ordered by toString() without regard to case, so object nodes sort by name.
        // List.sort is stable, so equal names keep their order.
        list.sort(Comparator.comparing(Object::toString, String.CASE_INSENSITIVE_ORDER));
        removeAllChildren();
        for (MutableTreeNode c : list) {
            add(c);
            // Only PinTreeNode children have their own children sorted.
            if (c instanceof PinTreeNode) {
                ((PinTreeNode) c).sort();
            }
        }
    }

    @Override
    public String toString() {
        Object o = getUserObject();
        // The root's null object shows as an empty string.
        return o instanceof DataObject ? ((DataObject) o).getName() : o == null ? "" : o.toString();
    }
}

package ui.views.configmode;

import javax.swing.JComboBox;

import ui.data.Design;
import ui.data.common.collections.ItemIterator;
import ui.frmwork.resources.Resource;

/**
 * The user column names of the design's package pins to choose from; a new name can be typed in,
 * which makes a new user column.
 */
class ColumnCombo extends JComboBox<String> {

    private static final long serialVersionUID = 1L;

    private final Resource resource;

    ColumnCombo(Design design, Resource resource) {
        this.resource = resource;
        // Editable so that a name not in the list can be typed, which makes a new user column.
        setEditable(true);
        // Without a design or a signal tree the list starts empty, and only a typed name can be
        // chosen.
        if (design != null && design.getSignalTree() != null) {
            ItemIterator columns = design.getSignalTree().getUserColNameIter(design);
            while (columns.hasNext()) {
                addItem(String.valueOf(columns.next()));
            }
        }
    }

    public Resource getResource() {
        return resource;
    }
}

package ui.views.schematic;

import ui.data.prefs.DataObject;

/**
 * An object that the user chose in the board connection dialog (the IP interface that the board
 * part connects to), and whether it is still checked in the lists that show it.
 */
public class SelectableItem {
    private final DataObject object;
    private boolean selected = true;

    public SelectableItem(DataObject object) {
        this.object = object;
    }

    public DataObject getDataObject() {
        return object;
    }

    /** The name of the object, as the lists show it. */
    public String getName() {
        // A null object gives an empty name instead of failing, so lists and toString still work.
        return object == null ? "" : object.getName();
    }

    /** Whether the item is checked; a chosen item starts checked. */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Swing lists that draw items with toString show the plain object name.
     */
    @Override
    public String toString() {
        return getName();
    }
}

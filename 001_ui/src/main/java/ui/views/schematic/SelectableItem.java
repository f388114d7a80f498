package ui.views.schematic;

import ui.data.prefs.DataObject;

/**
 * An object that the user chose in the board connection dialog (the IP interface that the board
 * part connects to).
 */
public class SelectableItem {
    private final DataObject object;

    public SelectableItem(DataObject object) {
        this.object = object;
    }

    public DataObject getDataObject() {
        return object;
    }

    @Override
    public String toString() {
        return object == null ? "" : object.getName();
    }
}

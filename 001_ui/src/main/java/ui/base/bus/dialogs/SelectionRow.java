package ui.base.bus.dialogs;

import ui.data.prefs.DataObject;

/**
 * A row of a selection dialog: the object it offers, shown by its name.
 */
public class SelectionRow {

    private final Object userObject;

    public SelectionRow(Object userObject) {
        this.userObject = userObject;
    }

    public Object getUserObject() {
        return userObject;
    }

    @Override
    public String toString() {
        // Data objects show by name; anything else goes through String.valueOf, so a null object
        // shows as "null".
        if (userObject instanceof DataObject) {
            return ((DataObject) userObject).getName();
        }
        return String.valueOf(userObject);
    }
}

package ui.actions3;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.DataObject;

/**
 * What the colour actions of a selection menu work on: the objects that the item was built for,
 * or the objects that the menu was opened on when the item names none.
 */
final class SelectionColorSupport {

    private SelectionColorSupport() {
    }

    static Collection<DataObject> targetsOf(SelectionMenu menu, Collection<DataObject> objects) {
        if (objects != null) {
            return objects;
        }
        return new ArrayList<DataObject>(menu.getDataObjects());
    }

    /** Gives each object the colour in the view's highlight manager. */
    static void highlight(SelectionMenu menu, Collection<DataObject> objects, Color color) {
        for (DataObject object : targetsOf(menu, objects)) {
            menu.projectView.getHighlightManager().setColor(object, color);
        }
    }
}

package ui.actions3;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.data.prefs.HighlightManager;
import ui.views.commands.view.highlight.HighlightAction;

/**
 * What the colour actions of a selection menu work on: the objects that the item was built for,
 * or the objects that the menu was opened on when the item names none.
 */
final class SelectionColorSupport {

    private SelectionColorSupport() {
    }

    static Collection<DataObject> targetsOf(SelectionMenu menu, Collection<DataObject> objects) {
        if (objects != null) {
            // The given collection is returned itself, not a copy.
            return objects;
        }
        // null stands for the menu's own objects, copied into a new list.
        return new ArrayList<DataObject>(menu.getDataObjects());
    }

    /**
     * Highlights the objects in the colour, as the highlight commands do: through the design's
     * highlight command, or in the view's highlight manager where that is not taken.
     */
    static void highlight(SelectionMenu menu, Collection<DataObject> objects, Color color) {
        // This copy is what both highlight paths receive.
        ArrayList<DataObject> targets = new ArrayList<DataObject>(targetsOf(menu, objects));
        HighlightManager highlights = menu.projectView.getHighlightManager();
        // A false result means the highlight command was not taken. Only then are the colours set
        // directly in the manager.
        if (!highlights.highlightObjects(menu.projectView.getProjectHolder(), targets, HighlightAction.toColorText(color))) {
            highlights.setColorAll(targets, color);
        }
    }
}

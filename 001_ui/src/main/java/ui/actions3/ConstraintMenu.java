package ui.actions3;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.FloorplanView;

/**
 * Selection menu for a floorplan view.
 */
public class ConstraintMenu extends SelectionMenu {

    /**
     * Constructor.
     *
     * @param view
     *            {@link FloorplanView}
     * @param selectedObjects
     *            Collection of <code>DataObject</code>s
     */
    public ConstraintMenu(FloorplanView view, Collection<DataObject> selectedObjects) {
        // Only a FloorplanView can build this menu. The selection goes to SelectionMenu unchanged.
        super(view, selectedObjects);
    }
}

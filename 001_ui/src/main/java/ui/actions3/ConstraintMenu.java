package ui.actions3;

import java.util.ArrayList;
import java.util.Collection;

import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;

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

    /** The "Select" submenu of the selection menu, for the constraint rows. */
    public CategoryMenu createSelectionMenu() {
        return createSubmenu();
    }

    /** "Place I/O Ports": the three placement modes of the floorplan view. */
    public CategoryMenu createPlaceItem() {
        CategoryMenu menu = new CategoryMenu("Place I/O Ports", (Resource) null);
        menu.add(createCommandItem(CommandId.PLACE_PORTS_BANK_MODE));
        menu.add(createCommandItem(CommandId.PLACE_PORTS_AREA_MODE));
        menu.add(createCommandItem(CommandId.SEQUENTIAL_PLACE_PORTS_MODE));
        return menu;
    }

    public MenuItem createUnplaceItem() {
        return createCommandItem(CommandId.UNPLACE);
    }

    /** Prohibits placement on the sites of the given pins. */
    public MenuItem createProhibitItem(Collection<DataObject> objects) {
        return createCommandItem(CommandId.SET_PROHIBIT);
    }

    /** Allows placement again on the sites of the given pins. */
    public MenuItem createAllowItem(Collection<DataObject> objects) {
        return createCommandItem(CommandId.CLEAR_PROHIBIT);
    }

    /** Enables the sites of the constraints again: placement is allowed on them (see createAllowItem). */
    public MenuItem createEnableItem(Collection<?> constraints) {
        return createCommandItem(CommandId.CLEAR_PROHIBIT);
    }

    /** Disables the sites of the constraints: placement is prohibited on them (see createProhibitItem). */
    public MenuItem createDisableItem(Collection<?> constraints) {
        return createCommandItem(CommandId.SET_PROHIBIT);
    }

    /** Places the ports into the chosen I/O banks. */
    public MenuItem getIoBankItem(ArrayList<DataObject> objects) {
        return createCommandItem(CommandId.PLACE_PORTS_BANK_MODE);
    }

    /** Places the ports one at a time on the chosen sites. */
    public MenuItem getSiteItem(ArrayList<DataObject> objects) {
        return createCommandItem(CommandId.SEQUENTIAL_PLACE_PORTS_MODE);
    }

    /** Places the cells into the chosen area of device cells. */
    public MenuItem getDeviceCellItem(ArrayList<DataObject> objects) {
        return createCommandItem(CommandId.PLACE_PORTS_AREA_MODE);
    }

    /** Clears the placement made on the chosen objects. */
    public MenuItem getClearItem(ArrayList<DataObject> objects) {
        return createCommandItem(CommandId.CLEAR_PLACEMENT);
    }
}

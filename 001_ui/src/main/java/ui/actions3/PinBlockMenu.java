package ui.actions3;

import java.util.Collection;

import javax.swing.JPopupMenu;

import ui.data.prefs.DataObject;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.views.FloorplanView;

/**
 * The items of a floorplan's menus for the selected I/O ports and package pins: grouping them into
 * a port interface, placing them (sequentially, in a bank, in an area, automatically), fixing,
 * connecting and deleting them, and creating new ports. Each item runs the view's command for the
 * selected objects and is disabled when the view has no handler for it.
 */
public class PinBlockMenu extends ViewMenuBase {

    /**
     * The objects are what every item's command acts on; each item is built from them when its
     * create or get method is called.
     */
    public PinBlockMenu(FloorplanView view, Collection<? extends DataObject> objects) {
        super(view, objects);
    }

    // ------------------------------------------------------------------
    // Package pin table
    // ------------------------------------------------------------------

    /** Groups the selected ports into a new port interface. */
    public MenuItem createBlockItem() {
        return createCommandItem(CommandId.CREATE_PORT_INTERFACE);
    }

    /** Connects the selected pins and ports. */
    public MenuItem createAddItem() {
        return createCommandItem(CommandId.CONNECT_PINS_PORTS);
    }

    /** Disconnects the selected pins and ports. */
    public MenuItem createRemoveItem() {
        return createCommandItem(CommandId.UNCONNECT_PINS_PORTS);
    }

    /** Adds the placement submenu and the fix and unfix items. */
    public void addExtraItems(JPopupMenu menu) {
        // The calls fix the menu order: the placement submenu first, then fix and unfix.
        addPinMenus(menu);
        menu.add(getPinItem2());
        menu.add(getPinItem3());
    }

    /** The submenu of the modes that place the selected ports. */
    public void addPinMenus(JPopupMenu menu) {
        // The submenu has no icon. Its four modes appear in this order: sequential, bank, area,
        // then automatic placing.
        CategoryMenu place = new CategoryMenu("Place I/O Ports", (Resource) null,
                createCommandItem(CommandId.SEQUENTIAL_PLACE_PORTS_MODE),
                createCommandItem(CommandId.PLACE_PORTS_BANK_MODE),
                createCommandItem(CommandId.PLACE_PORTS_AREA_MODE),
                createCommandItem(CommandId.AUTOPLACE_PORTS));
        menu.add(place);
    }

    // ------------------------------------------------------------------
    // The port items, in menu order (the scratch pad lists them so)
    // ------------------------------------------------------------------

    /** Groups the selected ports into a new port interface. */
    public MenuItem getPinItem1() {
        // The numbers 1 to 9 are the items' places in the menu order the heading names. Items 1, 4
        // and 5 reuse the package pin table's builders, so both run the same commands. Renumbering
        // changes where callers list an item.
        return createBlockItem();
    }

    /** Fixes the placement of the selected ports. */
    public MenuItem getPinItem2() {
        return createCommandItem(CommandId.FIX_PORTS);
    }

    /** Unfixes the placement of the selected ports. */
    public MenuItem getPinItem3() {
        return createCommandItem(CommandId.UNFIX_PORTS);
    }

    /** Connects the selected pins and ports. */
    public MenuItem getPinItem4() {
        return createAddItem();
    }

    /** Disconnects the selected pins and ports. */
    public MenuItem getPinItem5() {
        return createRemoveItem();
    }

    /** Connects the selected ports automatically. */
    public MenuItem getPinItem6() {
        return createCommandItem(CommandId.AUTO_CONNECT_PORTS);
    }

    /** Deletes the selected ports. */
    public MenuItem getPinItem7() {
        return createCommandItem(CommandId.DELETE_PORTS);
    }

    /** Creates new I/O ports (needs no selection). */
    public MenuItem getPinItem8() {
        return createCommandItem(CommandId.CREATE_PORTS);
    }

    /** Moves ports to legal sites (needs no selection). */
    public MenuItem getPinItem9() {
        return createCommandItem(CommandId.ENFORCE_LEGAL_IO_PLACEMENT);
    }
}

package ui.actions3;

import java.util.Collection;

import javax.swing.JPopupMenu;

import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.views.ProjectView;

/**
 * Builds the popup menu of a table of design objects (the utilization tables) from the view's
 * commands on the selected objects: what they drive, their details, nets, where they are placed,
 * highlighting and marking. Each item runs the view's command and is disabled when the view has no
 * handler for it.
 */
public class SelectionMenuBuilder extends SelectionMenu {

    public SelectionMenuBuilder(ProjectView view, Collection<? extends DataObject> objects) {
        super(view, objects);
    }

    /** "Select": the driver pins, the clock path and the primitives of the selected objects. */
    public CategoryMenu createDrivenMenu() {
        // The submenu has no icon; its items come in this order: driver pin, clock path,
        // primitives.
        return new CategoryMenu("Select", (Resource) null,
                createCommandItem(CommandId.SELECT_NET_DRIVER_PIN),
                createCommandItem(CommandId.SELECT_CLOCK_PATH),
                createCommandItem(CommandId.SELECT_PRIMITIVES));
    }

    /** The properties of the selected instance. */
    public MenuItem createDetailsItem() {
        return createCommandItem(AppCommand.PROPERTIES);
    }

    /** "Net": the I/O nets, clock connections and debug marking of the selected nets. */
    public CategoryMenu createNetMenu() {
        return new CategoryMenu("Net", (Resource) null,
                createCommandItem(CommandId.SHOW_IO_NETS),
                createCommandItem(CommandId.SHOW_CLOCK_CONNECTIONS),
                createCommandItem(CommandId.MARK_DEBUG_NET));
    }

    /**
     * Adds the items of the selected nets of the netlist: their connectivity and their bundle nets.
     * A locked netlist gets them disabled.
     */
    public static void addNetMenuItems(Netlist netlist, SelectionMenuBuilder builder, JPopupMenu popup) {
        // A null netlist counts as editable; only a locked one disables the two items.
        boolean editable = netlist == null || !netlist.isLocked();
        MenuItem connectivity = builder.createCommandItem(CommandId.SHOW_CONNECTIVITY);
        MenuItem bundles = builder.createCommandItem(CommandId.SHOW_BUNDLE_NETS);
        // The lock can only disable: an item the view already disabled stays disabled.
        connectivity.setEnabled(connectivity.isEnabled() && editable);
        bundles.setEnabled(bundles.isEnabled() && editable);
        popup.add(connectivity);
        popup.add(bundles);
    }

    /** The window of the properties of the selected objects. */
    public MenuItem createInfoItem() {
        return createCommandItem(CommandId.PROPERTIES_WINDOW);
    }

    /** Shows the selected objects in the device view. */
    public MenuItem createLocateItem() {
        return createCommandItem(CommandId.FIT_SELECTION);
    }

    /** The highlight and mark submenus and the unmark item (see populateMenu). */
    public void addCommonItems(JPopupMenu popup) {
        // Delegates only; the items come from populateMenu.
        populateMenu(popup);
    }

    /** Copy and unselect all, for a selection that is not of instances. */
    public void addExtraItems(JPopupMenu popup) {
        // Copy is added before unselect all, in that menu order.
        popup.add(createCommandItem(AppCommand.COPY));
        popup.add(createUnselectAllItem());
    }
}

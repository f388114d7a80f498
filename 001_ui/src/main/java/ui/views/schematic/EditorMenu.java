package ui.views.schematic;

import java.util.Collection;
import java.util.HashSet;

import ui.actions3.MenuItem;
import ui.data.addr.AddrBlock;
import ui.data.prefs.DataObject;

/**
 * The items of the popup menu of the address table, for the selection of the design view: the
 * address items, with Show as the default item, and expand and collapse of all rows.
 */
public class EditorMenu extends AddressMenuItems {

    public EditorMenu(DesignContext context, Object selection) {
        // A Collection selection is taken as a collection of DataObjects, unchecked. Any other
        // selection falls back to the context's current selection.
        super(context, selection instanceof Collection ? (Collection<DataObject>) selection
                : context.getSelection().getSelectedObjects());
    }

    /**
     * Show is the default item.
     */
    public MenuItem getDefaultItem() {
        return createShowItem();
    }

    public MenuItem getAssignItem() {
        return createAssignItem();
    }

    public MenuItem getUnassignItem() {
        return createUnassignItem();
    }

    public MenuItem getExcludeItem() {
        return createExcludeItem();
    }

    public MenuItem getIncludeItem() {
        return createIncludeItem();
    }

    /**
     * The duplicates are handed on as given.
     */
    public MenuItem getDuplicatesItem(HashSet<AddrBlock> duplicates) {
        return createDuplicatesItem(duplicates);
    }

    public MenuItem getExpandAllItem() {
        return createExpandAllItem();
    }

    public MenuItem getCollapseAllItem() {
        return createCollapseAllItem();
    }
}

package ui.views.schematic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import ui.actions3.ActionMenuItem;
import ui.actions3.MenuItem;
import ui.data.addr.AddrBlock;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;

/**
 * The items of the popup menus of the address editors, for the selected address objects: assign,
 * unassign, exclude and include addresses, copy them to the other masters, auto-assign, and the
 * grouping by masters; and Show, which brings the selected objects into view on the canvas.
 */
public class AddressMenuItems {
    final DesignContext context;
    final Collection<DataObject> selection;
    private final BlockEditor editor;

    public AddressMenuItems(DesignContext context, Collection<DataObject> selection) {
        this.context = context;
        // A copy: later changes to the caller's collection do not reach the items; null gives an
        // empty selection, so Show is disabled.
        this.selection = selection == null ? new ArrayList<>() : new ArrayList<>(selection);
        // One editor serves every item over the same copied selection.
        this.editor = new BlockEditor(context, context.getEditor(), this.selection);
    }

    public MenuItem createAssignItem() {
        return editor.assignItem();
    }

    public MenuItem createUnassignItem() {
        return editor.unassignAddressItem();
    }

    public MenuItem createExcludeItem() {
        return editor.excludeFromAddrSpaceItem();
    }

    public MenuItem createIncludeItem() {
        return editor.includeInAddrSpaceItem();
    }

    /** Copy to Other Masters, for the slaves that more than one master sees. */
    public MenuItem createDuplicatesItem(HashSet<AddrBlock> duplicates) {
        return editor.copyToOtherMastersItem(duplicates);
    }

    public MenuItem createAutoAssignItem() {
        return editor.autoAssignAddressItem();
    }

    /** Group by Master Interfaces, checked while grouped; the task switches the grouping. */
    public ActionMenuItem createGroupingItem(boolean grouped, Runnable toggle) {
        return editor.groupByMasterItem(grouped, toggle);
    }

    /** Show: brings the canvas of the design to the front and scrolls it to the selection. */
    public MenuItem createShowItem() {
        MenuItem item = new MenuItem("Show in Diagram", (Resource) null);
        item.addActionListener(e -> {
            SchematicView canvas = context.getEditor();
            // The canvas is looked up again on click, since it may have been closed after the menu
            // was built.
            if (canvas != null && !canvas.isDead()) {
                // The canvas takes in the selection before it scrolls to it.
                canvas.selectionUpdated();
                canvas.scrollToSelection();
            }
        });
        // The enabled state is fixed when the item is built and is not updated later.
        item.setEnabled(!selection.isEmpty() && context.getEditor() != null);
        return item;
    }

    public MenuItem createExpandAllItem() {
        return editor.expandAllBlockItem();
    }

    public MenuItem createCollapseAllItem() {
        return editor.collapseAllBlockItem();
    }
}

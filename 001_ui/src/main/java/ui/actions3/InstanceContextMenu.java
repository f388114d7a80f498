/*
 * Popup menu for instance selections, built on PrimitivesPopupMenu. It adds floorplanning items to
 * the inherited selection and highlight items: Pblock unassignment, the assign, draw-Pblock and
 * site-constraint modes, unplace, and show location constraints. The unassign item exists only
 * when a floorplan is present, and its enabled state comes from the selection. The other
 * floorplanning items are created lazily from command ids and cached. addMenuItems, addCompactMenu
 * and addFloorplanMenu lay the items out in different shapes.
 */
package ui.actions3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.boards.PblockAssignmentCommand;
import ui.frmwork.CommandId;
import ui.resources.MainMenuMgr;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierarchyBase;
import ui.views.ProjectView;

public class InstanceContextMenu extends PrimitivesPopupMenu {

    // Created only if floorplanning is supported.
    private MenuItem unassignItem;

    private MenuItem pblockItem, assignItem, moveItem, removeItem, showItem;

    public InstanceContextMenu(ProjectView owner, HierarchyBase hierarchyBase,
            Hierarchy hierNode) {
        super(owner, hierarchyBase, hierNode);
    }

    public InstanceContextMenu(ProjectView owner, HierarchyBase hierarchyBase,
            Collection selection) {
        super(owner, hierarchyBase, selection);
    }

    /**
     * The filter is stored only after the chained constructors return, so anything they run sees
     * the field before this assignment.
     */
    public InstanceContextMenu(ProjectView owner, HierarchyBase hierarchyBase,
            Collection selection, InstanceFilter filter) {
        this(owner, hierarchyBase, selection);
        this.filter = filter;
    }

    @Override
    protected void onInit() {
        // Inherited items are set up first. The unassign item is created only when a floorplan
        // exists and stays null otherwise.
        super.onInit();

        // Initialize items
        if (floorplan != null) {
            unassignItem = new MenuItem("Unassign from Pblock",
                    MainMenuMgr.InstanceMenu_UNASSIGN_FROM_PBLOCK);
            unassignItem.addActionListener(new UnassignListener(this));
            // updateUnassignEnabled is private and called only here, so the enabled state reflects
            // the selection at init time.
            updateUnassignEnabled();
        }
    }

    /**
     * Enables the unassign item when at least one selected INSTANCE is in a Pblock. Example: two
     * primitives plus one assigned instance enables it, while primitives alone leave it disabled.
     * Needs floorplan set, which onInit checks before calling.
     */
    private void updateUnassignEnabled() {
        boolean isAssigned = false;
        // Unassigned from a Pblock option will only affect instances; a
        // selection of no instances will disable the option.
        Collection selectedObjects = getSelectedObjects();
        Iterator iter = selectedObjects.iterator();
        while (iter.hasNext()) {
            DataObject next = (DataObject) iter.next();
            if (next.getDataType() != DataType.INSTANCE) {
                continue;
            }

            // There is at least one instance selected, verify whether it is
            // assigned to a Pblock
            Cell cell = (Cell) next;
            if (floorplan.getPblock(cell, true) == null) {
                continue;
            }

            isAssigned = true;
            break;
        }
        unassignItem.setEnabled(isAssigned);
    }

    /**
     * Unassigns, in one command, only the selected instances that are in a Pblock, using the same
     * getPblock test as the enable check. Assumes floorplan is set, which holds whenever the
     * unassign item exists. An empty list is still handed to the command.
     */
    final void unassignInstances() {
        Collection selectedObjects = getSelectedObjects();
        ArrayList cells = new ArrayList(selectedObjects.size());
        Iterator iter = selectedObjects.iterator();
        while (iter.hasNext()) {
            DataObject next = (DataObject) iter.next();
            if (next.getDataType() != DataType.INSTANCE) {
                continue;
            }

            Cell cell = (Cell) next;
            if (floorplan.getPblock(cell, true) != null) {
                cells.add(cell);
            }
        }

        new PblockAssignmentCommand(toolkit, cells,
                PblockAssignmentCommand.UNASSIGN).run();
    }

    /**
     * Returns null when no floorplan was available at init, because the item is never created
     * then.
     */
    public MenuItem getUnassignItem() {
        return unassignItem;
    }

    /** Assign instance mode: the selected instances go where they are dropped. */
    public MenuItem getAssignItem() {
        // This getter and the four below create their item on the first call and return the cached
        // item afterwards, so every layout reuses the same item.
        if (assignItem == null) {
            assignItem = createItem(CommandId.ASSIGN_INSTANCE_MODE);
        }
        return assignItem;
    }

    /** Draw Pblock mode. */
    public MenuItem getPblockItem() {
        if (pblockItem == null) {
            pblockItem = createItem(CommandId.DRAW_PBLOCK_MODE);
        }
        return pblockItem;
    }

    /** Site constraint mode: the selected instance moves to the site it is dropped on. */
    public MenuItem getMoveItem() {
        if (moveItem == null) {
            moveItem = createItem(CommandId.SITE_CONST_MODE);
        }
        return moveItem;
    }

    /** Unplaces the selected instances. */
    public MenuItem getRemoveItem() {
        if (removeItem == null) {
            removeItem = createItem(CommandId.UNPLACE);
        }
        return removeItem;
    }

    /** Shows the location constraints of the selected instances. */
    public MenuItem getShowItem() {
        if (showItem == null) {
            showItem = createItem(CommandId.SHOW_LOC_CONSTRAINTS);
        }
        return showItem;
    }

    public void addFloorplanMenu(JPopupMenu menu) {
        addMenuItems(menu, false);
    }

    /**
     * With extended, the floorplanning items go into a sectioned submenu that also holds the two
     * mode items and the fix items, but no remove item. The plain form uses a flat submenu that
     * includes the remove item and puts the fix items at the end.
     */
    public void addMenuItems(JPopupMenu menu, boolean extended) {

        if (extended) {
            // Independent "Floorplanning" 
            CategoryMenu fpMenu = new CategoryMenu("Floorplanning",
                    MainMenuMgr.InstanceMenu_FLOORPLANNING);
            menu.add(fpMenu);

            // Add items in the floorplanning menu.
            fpMenu.addSeparator();
            fpMenu.addItems(getAssignPblockItem(), getUnassignItem(),
                    getMoveItem(), getShowItem());
            fpMenu.addSeparator();
            fpMenu.add(getAssignItem());
            fpMenu.add(getPblockItem());

            fpMenu.add(fixCellsItem);
            fpMenu.add(unfixCellsItem);
        }
        else {
            CategoryMenu fpMenu = new CategoryMenu("Floorplanning",
                    MainMenuMgr.InstanceMenu_FLOORPLANNING, getAssignPblockItem(),
                    getUnassignItem(), getMoveItem(), getRemoveItem(),
                    getShowItem());
            menu.add(fpMenu);
            menu.addSeparator();
        }   
        
        // Add rest of the menu.   
        menu.add(getSelectLeafCellsItem());
        menu.add(getSelectLeafCellParentsItem());
        menu.addSeparator();

        // Build dynamic menu.
        buildMenu(menu);

        // Static menu items.
        menu.add(getUnhighlightItem());
        populateMenu(menu);

        // Fixing cell menu
        if (!hierarchy.isFlat() && !extended) {
            menu.addSeparator();
            menu.add(fixCellsItem);
            menu.add(unfixCellsItem);
        }
    }

    /**
     * Shorter layout. The floorplanning submenu appears only with a floorplan, followed by parent
     * selection and the fix items, with no highlight items.
     */
    public void addCompactMenu(JPopupMenu menu) {

        if (floorplan != null) {
            menu.add(new CategoryMenu("Floorplanning",
                    MainMenuMgr.InstanceMenu_FLOORPLANNING, getAssignPblockItem(),
                    getUnassignItem(), getMoveItem(), getShowItem()));
            menu.addSeparator();
        }

        menu.add(getSelectLeafCellParentsItem());
        menu.addSeparator();

        // Fixing cell menu
        menu.add(fixCellsItem);
        menu.add(unfixCellsItem);
    }

    public void addMenuIfAssigned(JPopupMenu menu) {
        // A null selection adds nothing; otherwise the inherited selection items are appended.
        if (selectionModel.getSelection() == null) {
            return;
        }
        addSelectionItems(menu);
    }
}

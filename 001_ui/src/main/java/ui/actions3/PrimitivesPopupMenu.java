package ui.actions3;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.ProjectWindow;
import ui.SessionState;
import ui.TclConsole;
import ui.actions.PblockCommands2;
import ui.data.prefs.BlockKind;
import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.Design;
import ui.data.prefs.DesignData;
import ui.data.prefs.HighlightManager;
import ui.data.prefs.Netlist;
import ui.data.prefs.Pblock;
import ui.data.ahier.HierIterator;
import ui.data.ahier.Hierarchy;
import ui.actions3.HierarchyTree;
import ui.data.common.AppMode;
import ui.data.common.TaskStatus;
import ui.data.floorplan.Command;
import ui.data.netlist.PrimitiveGroup;
import ui.data.netlist.iterators.CellIterator;
import ui.data.rpm.Rpm;
import ui.data.rpm.RpmSubgroup;
import ui.data.timing.TimingPath;
import ui.dialogs.pblock.PblockSelectDialog;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandId;
import ui.frmwork.Task;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.icons.ColorIcon;
import ui.icons.IconSet;
import ui.strings.UiStrings;
import ui.utils.AppEnvironment;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.Localizer;
import ui.views.ProjectView;
import ui.views.floorplan.portplace.PortPlacer;

/**
 * Popup menu entries for selecting leaf cells, highlighting them, assigning
 * the selection to a Pblock and fixing or unfixing cells.
 */

public class PrimitivesPopupMenu extends SelectionMenu {

    /**
    * The hierarchy tree is used by Color highlighting operations
    */
    protected HierarchyTree hierarchy;

    /** The design of the view with its Pblocks; null when the view has no floorplan. */
    protected Design floorplan;

    /** Selects the leaf cells of the selection */
    private MenuItem selectLeafCellsItem;

    /** selects the parents of selected leaf cells */
    protected MenuItem selectLeafCellParentsItem;

    /** Assigns selected designated objects to a Pblock */
    private MenuItem assignPblockItem;

    /** Cycles through the color list */
    protected MenuItem cycleColorsItem;

    /** Removes highlight from current selected cells */
    protected MenuItem unhighlightItem;

    /** Fixes the selected cells */
    protected MenuItem fixCellsItem;

    /** Unfixes the selected cells */
    protected MenuItem unfixCellsItem;

    /** The "Highlight Leaf Cells" submenu */
    private JMenu highlightMenu;

    /**
    * Optional filter for collected leaf cells
    */
    protected InstanceFilter filter;

    /** When set in threaded mode, highlighting runs through the leaf task */
    static boolean threaded = false;

    /**
    * Construct a popup menu for a single object.
    * @param pw The current ProjectView.
    * @param hier the hierarchy tree, or the netlist, device, design or hierarchy it is built from
    * @param source The object reported as the principal object for which the popup action is requested.
    */
    public PrimitivesPopupMenu(ProjectView pw, Object hier, DataObject source) {
        super(pw, Collections.singleton(source));
        hierarchy = hier instanceof HierarchyTree ? (HierarchyTree) hier : new HierarchyTree(hier);
    }

    /**
    * Construct a popup menu for a collection of objects.
    * @param pw The current ProjectView.
    * @param hier the hierarchy tree, or the netlist, device, design or hierarchy it is built from
    * @param source A collection of objects reported as the DataObjects for which the popup action is requested.
    */
    public PrimitivesPopupMenu(ProjectView pw, Object hier, Collection<DataObject> source) {
        super(pw, source);
        hierarchy = hier instanceof HierarchyTree ? (HierarchyTree) hier : new HierarchyTree(hier);
    }

    /**
    * Creates all menu items with their initial enabled state.
    */
    @Override
    protected void onInit() {
        floorplan = projectView.getFloorplan();

        // SELECT LEAF CELLS
        selectLeafCellsItem = new MenuItem("Select Leaf Cells", UiStrings.PrimitivesMenu_SELECT_LEAF_CELLS);
        selectLeafCellsItem.setIconVisible(false);
        selectLeafCellsItem.setAccelerator(ResourceRegistry.getShortcutRegistry().getAccelerator(CommandId.SELECT_PRIMITIVES.getKey()));
        selectLeafCellsItem.addActionListener(new SelectLeafCellsListener(this));
        updateSelectLeafState();

        selectLeafCellParentsItem = new MenuItem("Select Leaf Cell Parents", UiStrings.PrimitivesMenu_SELECT_LEAF_CELL_PARENTS);
        selectLeafCellParentsItem.setIconVisible(false);
        selectLeafCellParentsItem.addActionListener(new SelectLeafCellParentsListener(this));
        updateLeafParentsState();

        // Highlight leaves and items
        cycleColorsItem = new MenuItem("Cycle Colors", UiStrings.PrimitivesMenu_CYCLE_COLORS);
        cycleColorsItem.setIconVisible(false);
        cycleColorsItem.setDisabledIcon(null);
        cycleColorsItem.addActionListener(new ClearHighlightListener(this));
        updateCycleColorsState();

        unhighlightItem = new MenuItem("Unhighlight Leaf Cells", UiStrings.PrimitivesMenu_UNHIGHLIGHT_LEAF_CELLS);
        unhighlightItem.setIconVisible(false);
        unhighlightItem.addActionListener(new UnhighlightLeafListener(this));
        updateUnhighlightState();

        if (design != null) {
            assignPblockItem = new MenuItem("Assign to Pblock...",
                                            (LookAndFeelManager.isSynthetica() ? null : IconSet.ASSIGN_TO_PBLOCK),
                                            UiStrings.PrimitivesMenu_ASSIGN_TO_PBLOCK);
            assignPblockItem.addActionListener(new AssignToPblockListener(this));
            updateAssignPblockState();

            fixCellsItem     = new MenuItem("Fix Cells",           UiStrings.PrimitivesMenu_FIX_CELLS);
            fixCellsItem.addActionListener(new EnableListener(this));
            setEnabledUnlessLocked(fixCellsItem, true);

            unfixCellsItem   = new MenuItem("Unfix Cells",         UiStrings.PrimitivesMenu_UNFIX_CELLS);
            unfixCellsItem.addActionListener(new DisableListener(this));
            setEnabledUnlessLocked(unfixCellsItem, false);
        }
    }

    /**
    * do the "right" selection, given a primitive selection
    */
    final void syncSelection()
    {
        HashSet<Cell> collected = new HashSet<Cell>();
        ArrayList<Cell> flattened = new ArrayList<Cell>();
        for (DataObject obj : selectionModel) {
            if (obj.getDataType() != DataType.INSTANCE) {continue;}
            Cell cell = (Cell) obj;
            // Only flattened hierarchical instances are remembered here; leaves and RPMs of this
            // selection reach the result only through their parents below.
            if (!cell.isLeaf() && !cell.isRpm() && cell.isFlattened()) {
                flattened.add(cell);
            }
        }
        Netlist nl = projectView.getNetlist();
        // Parents are taken from the design selection, not from selectionModel; a leaf or RPM with
        // no parent in the netlist is kept as itself.
        for (DataObject obj : design.getSelection().getSelectedObjects()) {
            if (obj.getDataType() != DataType.INSTANCE) {continue;}
            Cell cell = (Cell) obj;
            if (!cell.isLeaf() && !cell.isRpm()) {continue;}
            Cell parent = nl.findParent(cell);
            if (parent != null) {
                collected.add(parent);
            } else {
                collected.add(cell);
            }
        }
        // drop cells whose ancestor is already collected
        ArrayList<Cell> excluded = new ArrayList<Cell>();
        for (Cell cell : collected) {
            // A collected cell is dropped if any ancestor up the netlist chain is also collected,
            // so only the topmost selected parent survives; e.g. a leaf's parent A and A's parent
            // B both collected leaves only B.
            Cell parent = nl.findParent(cell);
            while (parent != null) {
                if (collected.contains(parent)) {
                    excluded.add(cell);
                    break;
                }
                parent = nl.findParent(parent);
            }
        }
        // add the flattened instances of the original selection
        collected.addAll(flattened);
        collected.removeAll(excluded);
        // The selection is cleared and refilled before a single change event, so listeners see one
        // replacement rather than a series of edits.
        selectionModel.clearSelection();
        selectionModel.add(collected.iterator(), this);
        selectionModel.fireChange(this);
    }

    private void updateLeafParentsState() {
        boolean state = false;
        for (DataObject obj : getSelectedObjects()) {
            if (obj.getDataType() == DataType.INSTANCE) {
                Cell cell = (Cell) obj;
                // test for inclusion in netlist
                if ((!cell.isLeaf() && !cell.isRpm())
                        || cell.findInNetlist(projectView.getActiveSession().getNetlist()) == null) {continue;}
                state = true;
            } else if (obj.getDataType() == DataType.PATH) {
                state = true;
            } else {
                continue;
            }
            // Reached only after a match, so the scan stops at the first qualifying object.
            break;
        }
        selectLeafCellParentsItem.setEnabled(state);
    }

    /*  ------------------------------------ HIGHLIGHT ------------------------------------   */

    /**
    * Adds the "Highlight Leaf Cells" submenu with a default entry, the cycle entry
    * and one entry per highlight color.
    * @param buildMe the menu to populate with entries
    */
    public void buildMenu(JPopupMenu buildMe) {
        highlightMenu = new CategoryMenu("Highlight Leaf Cells", UiStrings.PrimitivesMenu_HIGHLIGHT_LEAF_CELLS);
        Icon icon = getIcon(IconSet.HIGHLIGHT);
        highlightMenu.setIcon(icon);
        // The highlight submenu needs at least one qualifying object.
        updateEnabledForCount(highlightMenu, 1);
        addDefaultItem(highlightMenu);
        Iterator<MenuItem> ismall = createColorItems2();
        while (ismall.hasNext()) {
            highlightMenu.add(ismall.next());
        }
        buildMe.add(highlightMenu);
    }

    private void addDefaultItem(JMenu menu) {
        HighlightManager hm = projectView.getHighlightManager();
        MenuItem item = new MenuItem("Default", UiStrings.PrimitivesMenu_DEFAULT);
        item.setIconVisible(false);
        Localizer.localize(item, "Default");
        item.setEnabled(true);
        item.addActionListener(new ApplyColorSourceListener(this, hm));
        item.setIcon(new ColorIcon(hm.getDefaultColor()));
        menu.add(item);
        menu.addSeparator();
    }

    /**
    * Result of building the "Highlight Leaf Cells" submenu
    */
    public JMenu getHighlightMenu() {
        return highlightMenu;
    }

    /**
    * Create a color menu item for each of the registered highlight colors
    * @return The cycle item followed by one MenuItem per color.
    */
    public Iterator<MenuItem> createColorItems2() {
        ArrayList<MenuItem> result = new ArrayList<MenuItem>(10);
        Iterator<Color> iter = projectView.getHighlightManager().getColors().iterator();
        // Mnemonics run '1', '2', ... one per color; past nine colors they continue into the
        // characters after '9'.
        char mnemonic = '1';
        int index = 1;
        // The cycle item is always first, ahead of the color entries.
        result.add(cycleColorsItem);
        String colorDesc = "Color";
        while (iter.hasNext()) {
            Color color = iter.next();
            String label = colorDesc + " " + index++;
            MenuItem item = new MenuItem(label, UiStrings.PrimitivesMenu_COLOR);
            item.setIconVisible(false);
            Localizer.localize(item, label);
            item.setMnemonic(mnemonic++);
            item.setEnabled(true);
            item.addActionListener(new ApplyColorListener(this, color));
            item.setIcon(new ColorIcon(color));
            result.add(item);
        }
        return result.iterator();
    }

    /**
    *  Rules
    *  # RPM, RPM group, RPM subgroup, Netlist and Timing Path selections enable the item.
    *  # Unflattened instances enable the item; in a hierarchical session they must also be assignable.
    *  # Primitive selections enable the item outside of a hierarchical session.
    *  # In every case the design must allow Pblock assignment.
    */
    private void updateAssignPblockState()
    {
        boolean state = false;
        Command cmd = design.getCommand();
        DataObject active = selectionModel.getActiveObject();
        // With no active object the item stays disabled.
        if (active != null) {
            switch ((DataType)active.getDataType()) {
                case RPM:
                case RPM_GROUP:
                case RPM_SUBGROUP:
                case NETLIST:
                case PATH:
                    state = true;
                    break;
                case INSTANCE:
                    Cell cell = (Cell)active;
                    // disable if flattened; no need to reassign
                    state = !cell.isFlattened();
                    if (state) {
                        // hierarchical sessions only allow assignable cells
                        if (projectView.getActiveSession().isHierarchical()) {
                            state = cmd.canAssign(cell);
                        }
                    }
                    break;
                case PRIMITIVES:
                    // eliminate selection in hierarchical context
                    state = !projectView.getActiveSession().isHierarchical();
                    break;
                default:
                    state = false;
                    break;
            }
        }
        // Design-level permission is checked last and can only turn the item off.
        if (state)
            state = design.canAssignPblock();
        assignPblockItem.setEnabled(state);
    }

    /**
    * Enables the item only while no background task is active.
    */
    private void setEnabledUnlessLocked(MenuItem menu, boolean fix) {
        // The fix flag does not affect the result; both items depend only on whether a background
        // task is active.
        menu.setEnabled(!AppEnvironment.isBackgroundTaskActive());
    }

    /**
    * Collect primitive cells for fixing or unfixing
    * @param flattenInsts flag handed to the fix command
    */
    final void collectLeafCells(boolean flattenInsts) {
        // Nothing is started while the view is busy, so a second fix request cannot overlap a
        // running one.
        if (projectView.isBusy()) {
            return;
        }
        ArrayList<DataObject> objs = new ArrayList<DataObject>();
        ArrayList<Pblock> pblocks = new ArrayList<Pblock>();
        ArrayList<DataObject> processThese = new ArrayList<DataObject>();
        // The three lists start empty and are filled by the command as it runs.
        TaskRunner runner = new TaskRunner(projectView.getOwnerWindow(),
                            new FixCellsCommand(this, flattenInsts, processThese, pblocks, objs));
        runner.start();
    }

    /**
    * Collect cells from the current selection: Primitives; Instances; Timing Path; RPM; Pblock
    * @param pblocks If Non-null the method returns those Pblocks included in the selection.
    * @return Collection of collected Cells.
    */
    final Collection<Cell> collectCells(ArrayList<Pblock> pblocks) {
        HashSet<Cell> result = new HashSet<Cell>(128);
        Command cmd = design.getCommand();
        for (DataObject active : getSelectedObjects()) {
            switch ((DataType)active.getDataType()) {
                case PATH: {
                        TimingPath path = (TimingPath)active;
                        Iterator<Cell> iter = path.getCells();
                        while (iter.hasNext()) {
                            Cell cell = iter.next();
                            // Path cells must be leaves and selectable; non-leaf cells on a path
                            // are skipped.
                            if (cell.isLeaf() && cmd.canSelect(cell))
                                result.add(cell);
                        }
                    }
                    continue;
                case INSTANCE: {
                        Cell cell = (Cell)active;
                        // Hierarchical instances are skipped here; only leaves and RPMs are
                        // collected directly.
                        if (!cell.isLeaf() && !cell.isRpm()) {
                            continue;
                        }
                        if (cmd.canSelect(cell))
                            result.add(cell);
                    }
                    continue;
                case PRIMITIVES: {
                        PrimitiveGroup grp = (PrimitiveGroup)active;
                        Iterator<Cell> iter = grp.getCells();
                        while (iter.hasNext()) {
                            Cell cell = iter.next();
                            if (cmd.canSelect(cell))
                                result.add(cell);
                        }
                    }
                    continue;
                // RPM members are added without the canSelect check applied to the other kinds.
                case RPM:
                case RPM_GROUP: {
                        Rpm rpm = (Rpm)active;
                        HierIterator iter = rpm.iterator();
                        while (iter.hasNext()) {
                            result.add((Cell) iter.next());
                        }
                    }
                    continue;
                case PHY_BLOCK: {
                        Pblock pb = (Pblock)active;
                        Iterator<Cell> iter = pb.cellsIn(design.getNetlist()).iterator();
                        while (iter.hasNext()) {
                            Cell cell = iter.next();
                            if (!cmd.canSelect(cell))
                                continue;
                            // With a non-null list, a Pblock contributes itself once on its first
                            // selectable cell and none of its cells; with null, all its selectable
                            // cells go into the result.
                            if (pblocks != null) {
                                pblocks.add(pb);
                                break;
                            }
                            result.add(cell);
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
        return result;
    }

    private void updateSelectLeafState() {
        boolean state = false;
        // handle all potential targets for static subtree selection in this view
        Iterator<DataObject> iter = getSelectedObjects().iterator();
        // The scan stops once any object enables the item; a later disqualifying object cannot
        // turn it back off.
        while (!state && iter.hasNext()) {
            DataObject active = iter.next();
            switch ((DataType)active.getDataType()) {
                case PRIMITIVES:
                    // primitive groups enable the item
                    state = true;
                    break;
                case PATH:
                    // paths contain only leaf cells
                    state = true;
                    break;
                case INSTANCE: {
                        Cell cell = (Cell)active;
                        // outlaw leaves, RPMs and flattened instances
                        state = (!cell.isLeaf() && !cell.isRpm() && !cell.isFlattened());
                    }
                    break;
                case PHY_BLOCK: {
                        // consider pblock selections active if they have members
                        Pblock pblock = (Pblock)active;
                        // An empty Pblock gives nothing to select, so it does not enable the item.
                        state = pblock.getCount() > 0;
                    }
                    break;
                default:
                    state = false;
                    break;
            }
        }
        selectLeafCellsItem.setEnabled(state);
    }

    /**
    * Selects leaf designated objects from the selection.  Only valid if Enabled
    * @return The menu entry to select leaf cells.
    */
    public MenuItem getSelectLeafCellsItem() {
        return selectLeafCellsItem;
    }

    /**
    * Selects the parents of the selected leaf cells.  Only valid if Enabled
    * @return The menu entry to select the leaf cell parents.
    */
    public MenuItem getSelectLeafCellParentsItem() {
        return selectLeafCellParentsItem;
    }

    /**
    * Assigns the leaf designated objects from the selection to a pre-existing Pblock.
    * @return The menu entry to assign leaf cells.
    */
    public MenuItem getAssignPblockItem() {
        return assignPblockItem;
    }

    /**
    * create a new selection equal to all leaf cells of the current selection,
    * including the members of primitive groups and Pblocks.
    */
    protected void selectLeafCells() {
        ArrayList<DataObject> result = new ArrayList<DataObject>();
        // Flattened instances are dropped by flattenSelection, and each remaining cell is expanded
        // to its leaves.
        for (DataObject cell : flattenSelection(getSelectedObjects(), true)) {
            collectLeaves((Cell)cell, result);
        }
        selectionModel.clearSelection();
        selectionModel.add(result.iterator(), this);
        selectionModel.fireChange(this);
    }

    public void replaceSelection(ArrayList<Cell> matches) {
        selectionModel.clearSelection();
        selectionModel.add(matches.iterator(), this);
        selectionModel.fireChange(this);
    }

    /**
    * Asks for a target Pblock and assigns the current selection to it.
    */
    final void assignToPblock() {
        // The returned list is not used; this call has no effect on the selection read below.
        PrimitivesPopupMenu.filterLeafInstances(projectView.getSelection().getSelectedObjects(), projectView.getDesignRef(), true);
        StringBuilder title = new StringBuilder();
        describeAssignment(design, title);
        title.append(" to: ");
        PblockSelectDialog selectPblock = new PblockSelectDialog(projectView,
                                                                 projectView.getOwnerWindow(),
                                                                 design,
                                                                 null,
                                                                 title.toString(),
                                                                 false, false);
        selectPblock.showDialog();
        Pblock pb = selectPblock.getSelectedPblock();
        // A cancelled dialog yields no Pblock and nothing is assigned; a failed command is only
        // logged.
        if (pb != null) {
            try {
                assignSelection(design, pb, projectWindow);
            } catch (CommandFailedException exc) {
                AppEnvironment.logError(exc);
            }
        }
    }

    /**
    * Removes any non-instance objects. Commands are mainly interested in Cell assignments
    * and DataObject selections include many other Types which usually must be stripped out
    * before serious command processing .
    * @param selObjs The entire active set of DataObjects
    * @param design Used to obtain a Command.
    * @param collectPrimitives When true the assignable Cells of PrimitiveGroup elements are added
    * to the list; when false PrimitiveGroup elements are skipped.
    * @return A list of Instances that can be assigned.
    * Pblock elements are expanded through their CellIterator.
    */
    public static ArrayList<DataObject> filterLeafInstances(Collection<DataObject> selObjs, Design design, boolean collectPrimitives) {
        // A set removes duplicates when a cell arrives through several selected objects, so the
        // returned order is not the selection order.
        HashSet<DataObject> result = new HashSet<DataObject>();
        Command cmd = design.getCommand();
        for (DataObject obj : selObjs) {
            switch ((DataType)obj.getDataType()) {
                case PRIMITIVES: {
                        PrimitiveGroup group = (PrimitiveGroup) obj;
                        // With collectPrimitives false, primitive groups contribute nothing.
                        if (collectPrimitives) {
                            Iterator<Cell> iter = group.getCells();
                            while (iter.hasNext()) {
                                Cell c = iter.next();
                                if (cmd.canAssign(c)) {
                                    result.add(c);
                                }
                            }
                        }
                    }
                    continue;
                case INSTANCE: {
                        Cell c = (Cell) obj;
                        // Flattened instances are never returned, even when assignable.
                        if (!c.isFlattened() && cmd.canAssign(c)) {
                            result.add(c);
                        }
                    }
                    continue;
                case PHY_BLOCK: {
                        Pblock pb = (Pblock) obj;
                        CellIterator iter = pb.cellIterator();
                        while (iter.hasNext()) {
                            Cell c = iter.nextCell();
                            if (cmd.canAssign(c)) {
                                result.add(c);
                            }
                        }
                    }
                    continue;
                case PATH: {
                        TimingPath path = (TimingPath) obj;
                        Iterator<Cell> iter = path.getCells();
                        while (iter.hasNext()) {
                            Cell p = iter.next();
                            if (cmd.canAssign(p)) {
                                result.add(p);
                            }
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
        return new ArrayList<DataObject>(result);
    }

    /**
    * given a collection of data objects, "flatten" the selections into pure Cells,
    * including the cells of primitive groups (when requested), Pblocks and paths
    */
    public static ArrayList<DataObject>
    flattenSelection(Collection<? extends DataObject> selObjs, boolean includePrimitives)
    {
        // Unlike filterLeafInstances, no canAssign check is made; only flattened instances are
        // dropped.
        HashSet<DataObject> result = new HashSet<DataObject>();
        for (DataObject obj : selObjs) {
            switch ((DataType)obj.getDataType()) {
                case PRIMITIVES: {
                        PrimitiveGroup group = (PrimitiveGroup) obj;
                        if (includePrimitives) {
                            Iterator<Cell> iter = group.getCells();
                            while (iter.hasNext()) {
                                result.add(iter.next());
                            }
                        }
                    }
                    continue;
                case INSTANCE: {
                        Cell c = (Cell) obj;
                        if (!c.isFlattened()) {
                            result.add(c);
                        }
                    }
                    continue;
                case PHY_BLOCK: {
                        Pblock pb = (Pblock) obj;
                        CellIterator iter = pb.cellIterator();
                        while (iter.hasNext()) {
                            result.add(iter.nextCell());
                        }
                    }
                    continue;
                case PATH: {
                        TimingPath path = (TimingPath) obj;
                        Iterator<Cell> iter = path.getCells();
                        while (iter.hasNext()) {
                            result.add(iter.next());
                        }
                    }
                    continue;
                default:
                    // these things are not interesting
                    continue;
            }
        }
        return new ArrayList<DataObject>(result);
    }

    private void collectLeaves(Cell hier, ArrayList<DataObject> objs) {
        // Hierarchical cells are walked down to their leaves and RPMs, which are kept only if the
        // filter is absent or accepts them.
        if (!hier.isLeaf() && !hier.isRpm()) {
            // if this node is a hierarchy boundary then recurse
            Iterator it = hier.cellIterator();
            while (it.hasNext()) {
                collectLeaves((Cell) it.next(), objs);
            }
        } else if (filter == null || filter.accepts(hier)) {
            objs.add(hier);
        }
    }

    /**
    * @return success flag, used mainly for batch commands.
    */
    public static boolean assignSelection(DesignData targetDesign, Pblock targetPblock,
                                          ProjectWindow targetWindow)
    {
        // Add to pblock members
        CellSelection selection = targetDesign.getSelection();
        ArrayList<DataObject> selObjs = selection.getSelectionList();
        DataObject active = selection.getActiveObject();
        // A null active object is only logged; the next steps still read its type, so callers are
        // expected to have an active selection.
        if (active == null) {
            AppEnvironment.logWarning("Null Active Selection");
        }
        // Manual cell assignment rejects top level instance as a member
        if (targetDesign.containsTopInstance(targetPblock)) {
            CustomOptionPane.showTextDialog(
                targetWindow,
                "Adding instances to pblock '" + targetPblock.getName() + "' which contains top instance is not allowed.",
                "Assign to Pblock",
                JOptionPane.WARNING_MESSAGE );
            return(false);
        }
        BlockKind activeType = active.getDataType();
        SessionState sessionState = (SessionState)TclConsole.getSessionState();
        // Batch mode is used only for a multi-object selection when the session is not already
        // batching, so nested batches are never opened.
        boolean batch = selection.getSelectionCount() > 1 && !sessionState.isBatch();
        if ((activeType == DataType.RPM) || (activeType == DataType.RPM_GROUP)) {
            // put all of the selected Rpm objects in the Pblock
            ArrayList<DataObject> rpms = selection.getObjectsOfKind(DataType.RPM);
            rpms.addAll(selection.getObjectsOfKind(DataType.RPM_GROUP));
            PblockCommands2.addRpmsToPblock(targetDesign, targetPblock, rpms, true);
        } else if (activeType == DataType.PATH) {
            ArrayList<DataObject> placeObjs = PrimitivesPopupMenu.filterLeafInstances(selObjs, targetDesign, false);
            boolean placePorts = true;
            if (PortPlacer.confirmPortPlacement(targetDesign, targetPblock, placeObjs)) {
                int ret = PortPlacer.promptOption(targetWindow);
                // Prompt results: 0 aborts with nothing changed, 2 assigns without placing ports,
                // any other value places ports.
                switch (ret) {
                    case 0:  // abort
                        return(false);
                    case 2:
                        placePorts = false;
                        break;
                    default:
                        break;
                }
            }
            PortPlacer.placePorts(targetDesign, targetWindow, targetPblock, placeObjs, placePorts);
        } else if (activeType == DataType.RPM_SUBGROUP) {
            ArrayList<DataObject> specialCells = new ArrayList<DataObject>(512);
            for (DataObject object : selObjs) {
                // Every selected object is cast to RpmSubgroup, so this branch relies on the
                // selection holding only subgroups when the active object is one.
                RpmSubgroup subgroup = (RpmSubgroup) object;
                specialCells.addAll( targetDesign.getRpmIndex().getRpmCells(subgroup) );
            }
            // Subgroups that resolve to no cells give nothing to assign, so the call reports
            // failure without prompting.
            if (specialCells.size() == 0) {
                return(false);
            }
            boolean placePorts = true;
            if (PortPlacer.confirmPortPlacement(targetDesign, targetPblock, specialCells)) {
                int ret = PortPlacer.promptOption(targetWindow);
                switch (ret) {
                    case 0:  // abort
                        return(false);
                    case 2:
                        placePorts = false;
                        break;
                    default:
                        break;
                }
            }
            PortPlacer.placePorts(targetDesign, targetWindow, targetPblock, specialCells, placePorts);
        } else if (activeType == DataType.NETLIST) { // i.e. the top-level Netlist
            PblockCommands2.addEmptyCellsToPblock(targetDesign, targetPblock);
        } else {
            // put all of the selected Primitives into the Pblock
            ArrayList<DataObject> primGroups = selection.getObjectsOfKind(DataType.PRIMITIVES);
            ArrayList<DataObject> instObjs = selection.getObjectsOfKind(DataType.INSTANCE);
            ArrayList<DataObject> placeObjs = new ArrayList<DataObject>();
            ArrayList<DataObject> allObjs = new ArrayList<DataObject>();
            Command cmd = targetDesign.getCommand();
            for (DataObject obj : instObjs) {
                Cell cell = (Cell)obj;
                if (cell.isFlattened() || !cmd.canAssign(cell)) {
                    continue;
                }
                placeObjs.add(obj);
                allObjs.add(obj);
            }
            for (DataObject obj : primGroups) {
                PrimitiveGroup group = (PrimitiveGroup) obj;
                Hierarchy hier = group.getHierarchy();
                // A group with a hierarchy is represented by its owning cell, which is skipped at
                // top level; only groups without a hierarchy add their assignable cells one by
                // one.
                if (hier != null) {
                    Cell cell = (Cell) hier;
                    if (!cell.isTopLevel()) {
                        allObjs.add(cell);
                    }
                    continue;
                }
                Iterator<Cell> iter = group.getCells();
                while (iter.hasNext()) {
                    Cell c = iter.next();
                    if (cmd.canAssign(c)) {
                        allObjs.add(c);
                    }
                }
            }
            boolean placePorts = true;
            if (PortPlacer.confirmPortPlacement(targetDesign, targetPblock, allObjs)) {
                int ret = PortPlacer.promptOption(targetWindow);
                switch (ret) {
                    case 0:  // abort
                        return(false);
                    case 2:
                        placePorts = false;
                        break;
                    default:
                        break;
                }
            }
            // The batch wraps both the instance placement and the per-group additions so they are
            // grouped together; endBatch must stay paired with this begin.
            if (batch) {sessionState.beginBatch(targetDesign.getProjectRef(), targetDesign.getActiveSession());}
            // Group cells counted in allObjs only steer the port prompt; groups are added through
            // addCellToPblock below, not through placePorts.
            if (placeObjs.size() > 0) {
                PortPlacer.placePorts(targetDesign, targetWindow, targetPblock, placeObjs, placePorts);
            }
            // iterate over primitives and add
            for (DataObject obj : primGroups) {
                PrimitiveGroup group = (PrimitiveGroup) obj;
                Hierarchy hier = group.getHierarchy();
                PblockCommands2.addCellToPblock(targetDesign, targetPblock, hier, placePorts);
            }
            if (batch) {sessionState.endBatch();}
        }
        return true;
    }

    /**
     * Appends a description of what the selection assigns to the title.
     * @return false when there is nothing to assign
     */
    public static boolean describeAssignment(Design design, StringBuilder title) {
        String object = "Assign ";
        boolean good = true;

        CellSelection selection = design.getSelection();
        BlockKind selType = selection.getSelectionKind();
        // Kinds are tested in this order, so a mixed selection whose kind is RPM is described as
        // RPMs even if it also holds instances.
        if ((selType == DataType.RPM) || (selType == DataType.RPM_GROUP)) {
            object = object + "selected RPMs";
        } else if (selType == DataType.RPM_SUBGROUP) {
            object = object + "selected RPM Subgroups";
        } else if (selType == DataType.PATH) {
            object = object + "selected paths";
        } else if (selType == DataType.NETLIST) {
            object = object + "top netlist";
        } else if (selection.hasKind(DataType.PRIMITIVES) || selection.hasKind(DataType.INSTANCE)) {
            int instCount = 0;
            ArrayList<DataObject> selInstances = PrimitivesPopupMenu.filterLeafInstances(selection.getSelectedObjects(), design, true);
            instCount = selInstances.size();
            // For a top-level netlist the count is redone with canAssign and stops at 2, since the
            // title only needs to tell none, one or several apart.
            if (design.getNetlist().isTopLevel()) {
                instCount = 0;
                for (DataObject obj : selInstances) {
                    if (obj instanceof Cell) {
                        Cell cell = (Cell) obj;
                        if (!(design.getCommand().canAssign(cell))) {
                            continue;
                        }
                        instCount++;
                        if (instCount > 1) {
                            break;
                        }
                    }
                }
            }
            // e.g. zero assignable cells gives "Assign selected cells" and returns false; one
            // gives "Assign selected cell".
            if (instCount == 0) {
                // nothing to assign
                good = false;
                object = object + "selected cells";
            } else if (instCount == 1) {
                object = object + "selected cell";
            } else {
                object = object + "selected cells";
            }
        } else {
            good = false;
            object = object + "selected cells";
        }
        title.append(object);
        return good;
    }

    /**
     * Selects the cells in threaded mode, otherwise hands them to the highlight manager.
     */
    public void setSelectedCells(ArrayList<Cell> cells) {
        // In threaded mode a copy of the list is handed to the view; otherwise the highlight
        // manager gets the caller's list as passed.
        if (AppMode.isThreaded()) {
            projectView.selectCells(new ArrayList<Cell>(cells));
        } else {
            HighlightManager hm = projectView.getHighlightManager();
            hm.setCells(cells);
        }
    }

    /**
    * Runs the given command as a task, in the background unless a background task is already active.
    * @param commandName The name of the command being performed.
    * @param callback Contains any post-processing commands such as deferred
    * updates to other views.
    */
    protected void runInBackground(String commandName, Runnable callback) {
        // The leaf task path is taken only when both the application mode and the static flag
        // request threading.
        if (AppMode.isThreaded() && threaded) {
            runLeafTask(commandName, callback);
        } else {
            ArrayList<DataObject> result = new ArrayList<DataObject>(256);
            HighlightManager manager = projectView.getHighlightManager();
            ArrayList<DataObject> groups = new ArrayList<DataObject>();
            Task command = new UnhighlightTreeCommand(this, commandName, result, groups, manager, callback);
            // When a background task is already running the command runs inline on this thread
            // instead of starting a second runner; a failure is ignored and the progress is still
            // marked done.
            if (!AppEnvironment.isBackgroundTaskActive()) {
                TaskRunner runner = new TaskRunner(projectWindow, command);
                runner.start();
            } else {
                try{
                    command.execute();
                } catch (CommandFailedException e) {}
                command.setProgress(TaskStatus.DONE);
            }
        }
    }

    private void runLeafTask(String commandName, Runnable callback) {
        ArrayList<DataObject> result = new ArrayList<DataObject>();
        ArrayList<DataObject> cells = new ArrayList<DataObject>(getSelectedObjects().size());
        for (DataObject obj : getSelectedObjects()) {
            BlockKind type = obj.getDataType();
            if (type == DataType.INSTANCE) {
                Cell cell = (Cell)obj;
                // Leaves, RPMs and flattened instances are left out; only hierarchical instances,
                // primitive groups and Pblocks are handed to the task.
                if (cell.isLeaf() || cell.isRpm() || cell.isFlattened()) {continue;}
                cells.add(obj);
            } else if (type == DataType.PRIMITIVES) {
                cells.add(obj);
            } else if (type == DataType.PHY_BLOCK) {
                cells.add((Pblock)obj);
            }
        }
        Task command = new UnhighlightLeafCellsCommand(this, commandName, cells, result, callback);
        if (!AppEnvironment.isBackgroundTaskActive()) {
            TaskRunner runner = new TaskRunner(projectWindow, command);
            runner.start();
        } else {
            // Same inline fallback as in runInBackground: failures are ignored and the task is
            // always marked done.
            try{
                command.execute();
            } catch (CommandFailedException e) {}
            command.setProgress(TaskStatus.DONE);
        }
    }

    /**
    * Runs the list command on the given objects.
    * @param command The name of the command from the menu that initiated the call.
    * @param runnable Contains any post-processing commands such as deferred
    * updates to other views.
    * @param items The objects to process.
    */
    public void runWithList(String command, Runnable runnable, List<DataObject> items) {
        ArrayList<DataObject> result = new ArrayList<DataObject>(256);
        HighlightManager hmanager = projectView.getHighlightManager();
        ArrayList<DataObject> objs = new ArrayList<DataObject>();
        Task cmd = new UnhighlightListCommand(this, command, items, result, objs, hmanager, runnable);
        if (!AppEnvironment.isBackgroundTaskActive()) {
            TaskRunner runner = new TaskRunner(projectWindow, cmd);
            runner.start();
        } else {
            // Same inline fallback: a failed command still ends with its progress set to done.
            try{
                cmd.execute();
            } catch (CommandFailedException e) {}
            cmd.setProgress(TaskStatus.DONE);
        }
    }

    /**
    * Scan this cell and the hier tree for instances for unhighlighting.
    * @param cell The cell to scan.
    * @param result Highlighted leaf cells and the cells of RPMs.
    * @param objs Hierarchical cells and the primitive groups below them.
    */
    void collectLeafSubtree( Cell cell, ArrayList<DataObject> result, ArrayList<DataObject> objs) {
        // Leaves, RPMs and flattened cells end the recursion; an RPM's own cells are added whether
        // or not they carry a highlight entry.
        if (cell.isLeaf() || cell.isRpm() || cell.isFlattened()) {
            // only cells with a highlight entry are collected
            if (projectView.getHighlightManager().findEntry(cell) != null) {
                result.add(cell);
            }
            if (cell.isRpm()) {
                CellIterator iter = cell.cellIterator();
                while (iter.hasNext()) {
                    result.add(iter.nextCell());
                }
            }
        } else {
            objs.add(cell);
            // if this node is a hierarchy boundary then recurse
            CellIterator it = cell.cellIterator();
            while (it.hasNext()) {
                collectLeafSubtree(it.nextCell(), result, objs);
            }
            // include the primitive groups found below this cell in the hierarchy tree
            DefaultMutableTreeNode node = hierarchy.find(cell);
            for (Enumeration edata = node.breadthFirstEnumeration(); edata.hasMoreElements();) {
                DefaultMutableTreeNode obj = (DefaultMutableTreeNode) edata.nextElement();
                if (!(obj.getUserObject() instanceof PrimitiveGroup)) {
                    continue;
                }
                objs.add((DataObject)obj.getUserObject());
            }
        }
    }

    /**
    * Enables the unhighlight item if a primitive group, instance or Pblock of the selection has a highlight color.
    */
    protected void updateUnhighlightState() {
        HighlightManager hm = projectView.getHighlightManager();
        boolean state = false;
        Iterator<DataObject> iter = getSelectedObjects().iterator();
        while (!state && iter.hasNext()) {
            DataObject obj = iter.next();
            BlockKind type = obj.getDataType();
            if (type != DataType.PRIMITIVES && type != DataType.INSTANCE && type != DataType.PHY_BLOCK)
                continue;
            // The first highlighted qualifying object enables the item; other kinds are ignored.
            if (hm.getColor2(obj) != null)
                state = true;
        }
        unhighlightItem.setEnabled(state);
    }

    private void updateCycleColorsState() {
        // Cycling needs at least two qualifying objects to spread colors across.
        updateEnabledForCount(cycleColorsItem, 2);
    }

    private void updateEnabledForCount(JMenuItem menu, int count) {
        int cnt = 0;
        Iterator<DataObject> iter = getSelectedObjects().iterator();
        // Counting stops at the needed number; the item is enabled only when exactly that many
        // qualifying objects are found, e.g. count 2 needs two hierarchical instances, groups or
        // non-empty Pblocks.
        while (cnt < count && iter.hasNext()) {
            DataObject obj = iter.next();
            switch ((DataType)obj.getDataType()) {
                case PRIMITIVES:
                    cnt++;
                    break;
                case PHY_BLOCK:
                    Pblock pb = (Pblock)obj;
                    if (pb.getCount() > 0)
                        cnt++;
                    break;
                case INSTANCE:
                    Cell cell = (Cell)obj;
                    // Leaf, RPM and flattened instances do not count toward the total.
                    if (cell.isLeaf() || cell.isRpm() || cell.isFlattened()) {continue;}
                    cnt++;
                    break;
                default:
                    continue;
            }
        }
        menu.setEnabled(cnt == count);
    }

    /**
    * Get the Unhighlight item
    * @return the menu entry to unhighlight leaf cells
    */
    public MenuItem getUnhighlightItem() {
        return unhighlightItem;
    }

    /**
    * Colorize leaves of non-primitive instances and color primitives of selected
    * primitive groups.
    * @param useColor The color for highlighting cells; if null, colors are cycled when several objects are selected.
    */
    protected void highlightLeaves(Color useColor) {
        // In threaded mode the work goes through highlightLeavesNow and its deferred runnable
        // instead.
        if (AppMode.isThreaded()) {
            highlightLeavesNow(useColor);
            return;
        }
        HighlightManager hmanager = projectView.getHighlightManager();
        ArrayList<DataObject> cells = new ArrayList<DataObject>(getSelectedObjects().size());
        for (DataObject obj : getSelectedObjects()) {
            BlockKind type = obj.getDataType();
            if (type == DataType.INSTANCE) {
                Cell cell = (Cell)obj;
                if (cell.isLeaf() || cell.isRpm() || cell.isFlattened()) {continue;}
                cells.add(obj);
            } else if (type == DataType.PRIMITIVES) {
                cells.add(obj);
            } else if (type == DataType.PHY_BLOCK) {
                cells.add((Pblock)obj);
            }
        }
        boolean cycle = false;
        // Cycling applies only without a fixed color and with more than one object; a single
        // object with no color is not cycled.
        if (useColor == null && cells.size() > 1) {
            cycle = true;
        }
        HashMap<Color,ArrayList<DataObject>> colorMap = new HashMap<Color,ArrayList<DataObject>>();
        HashMap<DataObject,Color> objMap = new HashMap<DataObject,Color>();
        Task command = new HighlightByColorCommand(this, cells, useColor, hmanager, cycle, colorMap, objMap);
        Runnable proc = new CommandRunnable(this, command);
        runInBackground("Highlight Leaf Cells", proc);
    }

    protected void highlightLeavesNow(Color useColor) {
        HighlightManager hmanager = projectView.getHighlightManager();
        ArrayList<DataObject> cells = new ArrayList<DataObject>(getSelectedObjects().size());
        for (DataObject obj : getSelectedObjects()) {
            BlockKind type = obj.getDataType();
            if (type == DataType.INSTANCE) {
                Cell cell = (Cell)obj;
                if (cell.isLeaf() || cell.isRpm() || cell.isFlattened()) {continue;}
                cells.add(obj);
            } else if (type == DataType.PRIMITIVES) {
                cells.add(obj);
            } else if (type == DataType.PHY_BLOCK) {
                cells.add((Pblock)obj);
            }
        }
        boolean cycle = false;
        if (useColor == null && cells.size() > 1) {
            cycle = true;
        }
        HashMap<Color,ArrayList<DataObject>> colorMap = new HashMap<Color,ArrayList<DataObject>>();
        HashMap<DataObject,Color> objMap = new HashMap<DataObject,Color>();
        Task cmd = new HighlightLeafCellsCommand(this, cells, useColor, hmanager, cycle, colorMap, objMap);
        Runnable proc = new DeferredCommandRunnable(this, cmd);
        runInBackground("Highlight Leaf Cells", proc);
    }

    /**
    * Highlights the given objects.
    * @param useColor The color for highlighting cells; if null, colors are cycled when several objects are given.
    * @param cells The objects to highlight.
    */
    public void highlightCells(Color useColor, List<DataObject> cells) {
        HighlightManager hmanager = projectView.getHighlightManager();
        ArrayList<DataObject> objs = new ArrayList<DataObject>(cells.size());
        Iterator<DataObject> iter = cells.iterator();
        while (iter.hasNext()) {
            DataObject obj = iter.next();
            BlockKind type = obj.getDataType();
            if (type == DataType.INSTANCE) {
                Cell cell = (Cell)obj;
                if (cell.isLeaf() || cell.isRpm() || cell.isFlattened()) {continue;}
                objs.add(obj);
            } else if (type == DataType.PRIMITIVES) {
                objs.add(obj);
            } else if (type == DataType.PHY_BLOCK) {
                objs.add((Pblock)obj);
            }
        }
        boolean cycle = false;
        // As in highlightLeaves, cycling needs no given color and at least two qualifying objects.
        if (useColor == null && objs.size() > 1) {
            cycle = true;
        }
        HashMap<Color,ArrayList<DataObject>> colorMap = new HashMap<Color,ArrayList<DataObject>>();
        HashMap<DataObject,Color> objMap = new HashMap<DataObject,Color>();
        Task cmd = new HighlightLeafCellsTask(this, objs, useColor, hmanager, cycle, colorMap, objMap);
        Runnable proc = new TaskStarter(this, cmd);
        runInBackground("Highlight Leaf Cells", proc);
    }

    void collectHighlight(Hierarchy hier, Collection<DataObject> result,
                                  Color color, HashMap<DataObject,Color> objMap)
    {
        // if this node is a hierarchy boundary then recurse
        if (hier.isLeaf() || hier.isRpm()) {
            Cell cell = (Cell)hier;
            // The filter applies only to the leaf or RPM itself; the cells inside an RPM are added
            // unfiltered.
            if (filter == null || filter.accepts(cell))
                result.add(cell);
            if (hier.isRpm()) {
                CellIterator it = hier.cellIterator();
                while (it.hasNext()) {
                    result.add(it.nextCell());
                }
            }
        } else {
            // Hierarchical nodes and the primitive groups below them are recorded with the color
            // in objMap rather than added to the result.
            objMap.put(hier, color);
            CellIterator it = hier.cellIterator();
            while (it.hasNext()) {
                collectHighlight(it.nextCell(), result, color, objMap);
            }
            // include the primitive groups found below this node in the hierarchy tree
            DefaultMutableTreeNode node = hierarchy.find((DataObject)hier);
            for (Enumeration edata = node.breadthFirstEnumeration(); edata.hasMoreElements();) {
                DefaultMutableTreeNode obj = (DefaultMutableTreeNode) edata.nextElement();
                if (!(obj.getUserObject() instanceof PrimitiveGroup)) {
                    continue;
                }
                objMap.put((DataObject)obj.getUserObject(), color);
            }
        }
    }

    /**
    * Reveal the Fix item
    * @return the menu entry to fix cells
    */
    public MenuItem getFixCellsItem() {
        return fixCellsItem;
    }

    /**
    * Reveal the Unfix item
    * @return the menu entry to unfix cells
    */
    public MenuItem getUnfixCellsItem() {
        return unfixCellsItem;
    }

} // class

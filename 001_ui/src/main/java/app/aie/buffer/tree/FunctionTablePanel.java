/*
 * Builds the Kernels tab: a tree table of function instances from the owner's design, grouped by
 * subgraph, by tile or partition, or not at all, as the stored grouping preference says. The
 * constructor sets the model, registers with the event manager, fills the tree through rebuild and
 * then builds the toolbar, whose radio buttons come from the parent view's addGroupMenu. Choosing
 * a grouping stores the preference and runs a ReloadTask, which calls reload and so rebuilds the
 * whole tree. The table made in createTable is the one the expand and collapse buttons act on.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.analyzer.config.AppContext2;
import fpga.aie.ArrayElementType;
import app.connection.AiePartition;
import app.connection.ArrayModel;
import app.connection.ArrayTile;
import app.connection.BlockInstance;
import app.connection.BlockKind;
import app.connection.Subgraph;
import ui.boards.widgets.BaseTreeTableView;
import ui.panel.selection.ListPanelBase;
import ui.views.ProjectView;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.Folder;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.sort.ComparatorBase;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.toolbar.Toolbar;

public class FunctionTablePanel extends BaseTreeTableView<ProjectView, FunctionTable, FunctionTableModel> {
    private static final int COL_GRAPH_INSTANCE = 0;
    private static final int COL_INTERNAL_NAME = 1;
    private static final int COL_KERNEL = 2;
    private static final int COL_RUNS_ON = 3;
    private static final int COL_SOURCE = 4;
    private static final int COL_COLUMN = 5;
    private static final int COL_ROW = 6;
    private static final int COL_SCHEDULE = 7;
    private static final int COL_RUNTIME_RATIO = 8;
    private static final int COL_GRAPH_SOURCE = 9;
    private static final int COLUMN_EXTRA = 10;
    private static final String FUNCTION_TABLE_KEY = "_aie_function_table";
    /**
     * Design read once from the owner at construction; every populate method walks it.
     */
    private final ArrayModel design;
    private ResourceCheckBox tableStyle;
    private Toolbar functionTableView;
    AieFunctionsView parentView;
    private FunctionTableModel columnModel;

    public FunctionTablePanel(AieFunctionsView view, Resource r) {
        super(AppContext2.getContext(), true, r);
        this.parentView = view;
        this.design = view.getOwner().getDesign();
        String preferencesKey = "Function table";
        columnModel = new FunctionTableModel(this);
        setTableModel(this.columnModel);
        AppContext2.getContext().getEventManager().addListener(this);
        // rebuild reads the grouping from preferences through parentView, not from the toolbar, so
        // it can run before the toolbar exists.
        rebuild();
        createFunctionTableView();
    }

    @Override
    protected SortableTable createTable() {
        // Kept in the table field so that ExpandCollapseAction4 can call expandAll and collapseAll
        // on it.
        this.table = new FunctionTable(this, getResource());
        return this.table;
    }

    public Toolbar getFunctionTableView() {
        return this.functionTableView;
    }

    private Toolbar createFunctionTableView() {
        this.functionTableView = new Toolbar("aie_instance_table", null,
                this.context);
        // Table settings and search are bound under the id _aie_function_table, the same id passed
        // to the expand and collapse actions.
        ListPanelBase.addTableSettings(this.functionTableView, this, "_aie_function_table", false);
        ListPanelBase.bindSearch(this.functionTableView.getItem("search"), this);
        // One action instance serves both buttons and tells them apart by action command.
        ExpandCollapseAction4 expandCollapseAction = new ExpandCollapseAction4(this);
        this.functionTableView.addAction("collapse_all", "Collapse All", (Resource) null,
                null, expandCollapseAction, "_aie_function_table");
        this.functionTableView.addAction("expand_all", "Expand All", (Resource) null, null,
                expandCollapseAction, "_aie_function_table");
        this.functionTableView.addSeparator();
        ButtonGroup viewModeGroup = new ButtonGroup();
        ArrayList<AbstractButton> viewModeActions = new ArrayList<>();
        ReloadTask task = new ReloadTask(this);
        // Array and graph reports store their grouping under different preference keys; this
        // choice of key is repeated in the three grouping tests below and must stay the same in
        // all four places.
        this.parentView.addGroupMenu(this.functionTableView, this.parentView.isArrayReport() ? "FRANK_AIE_ARRAY_FUNCTION_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_FUNCTION_TABLE_GROUP_BY", task);
        this.functionTableView.finishLayout();
        return this.functionTableView;
    }

    private boolean isSubgraphGrouping() {
        return this.parentView.isGroupedBySubgraph(this.parentView.isArrayReport() ? "FRANK_AIE_ARRAY_FUNCTION_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_FUNCTION_TABLE_GROUP_BY");
    }

    private boolean isTileGrouping() {
        return this.parentView.isGroupedByTile(this.parentView.isArrayReport() ? "FRANK_AIE_ARRAY_FUNCTION_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_FUNCTION_TABLE_GROUP_BY");
    }

    private boolean isNoGroupingMode() {
        return this.parentView.isNoGrouping(this.parentView.isArrayReport() ? "FRANK_AIE_ARRAY_FUNCTION_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_FUNCTION_TABLE_GROUP_BY");
    }

    @Override
    protected void populateMenu(JPopupMenu menu) {
        // Adds source items plus select-all entries for block instances, their ports and buffer
        // instances.
        AieContextMenu contextMenu = new AieContextMenu(this.parentView.getOwner());
        contextMenu.addSourceItems(menu);
        menu.add(contextMenu.createSelectAllItem(ArrayElementType.FRANK_AIE_BLOCK_INSTANCE));
        menu.add(contextMenu.createSelectAllItem(ArrayElementType.FRANK_AIE_BLOCK_INSTANCE_PORT));
        menu.add(contextMenu.createSelectAllItem(ArrayElementType.FRANK_AIE_BUFFER_INSTANCE));
    }

    @Override
    public Icon getIcon(DataObject node) {
        // Instances and subgraphs use their editor type's icon, tiles and partitions the tile
        // icon, and anything else, such as the programmable logic folder, the top icon.
        if (node instanceof BlockInstance) {
            return ((BlockInstance) node).getEditorType().getIcon();
        }
        if (node instanceof Subgraph) {
            return ((Subgraph) node).getEditorType().getIcon();
        }
        if (node instanceof ArrayTile || node instanceof AiePartition) {
            return IconSet.TILE.getIcon();
        }
        return IconSet.TOP.getIcon();
    }

    final void reload() {
        rebuild();
    }

    /**
     * Clears the tree and refills it while the model is marked adjusting, then updates the view
     * and expands every row. Tile grouping on a design with clocks becomes partition grouping, so
     * a stored GROUP_BY_TILE gives partitions when hasClocks is true and grid tiles otherwise; any
     * mode that is neither subgraph nor tile gives the flat list.
     */
    private void rebuild() {
        this.treeModel.clear();
        this.treeModel.setAdjusting(true);
        if (isSubgraphGrouping()) {
            populateBySubgraph();
        } else if (isTileGrouping()) {
            if (this.design.hasClocks()) {
                populateByPartition();
            } else {
                populateByGrid();
            }
        } else {
            populateFlat();
        }
        this.treeModel.setAdjusting(false);
        updateView();
        expandAll();
    }

    public void populateBySubgraph() {
        // Walks subgraphs breadth first: addAll appends and pop takes from the head, so a parent's
        // row is always in rowMap before its children are popped.
        Deque<Subgraph> queue = new ArrayDeque<>();
        HashMap<Subgraph, NetRow> rowMap = new HashMap<>();
        queue.addAll(this.design.getRootNode().getChildren());
        while (queue.size() > 0) {
            Subgraph group = queue.pop();
            queue.addAll(group.getChildren());
            // Subgraphs directly under the root find no parent in rowMap and are added at top
            // level; the first one popped sees an empty map and gets null at once.
            NetRow parentRow = rowMap.isEmpty() ? null : rowMap.get(group.getParent());
            NetRow groupRow = new NetRow(this, group);
            rowMap.put(group, groupRow);
            addRow(parentRow, groupRow, true);
            for (BlockInstance instance : group.getNodes()) {
                // Only function instances with at least one port are listed here, while the
                // partition, programmable logic and flat views check only the kind.
                if (instance.getDescriptor().getKind().equals(BlockKind.FUNCTION) && instance.getPorts().size() > 0) {
                    addRow(groupRow, new FunctionRow(this, instance), true);
                }
            }
        }
    }

    public void populateByGrid() {
        // Scans columns 0 to getMaxColumn minus one and rows 0 to getMaxRow minus one; a cell
        // whose list is null is skipped, but any cell with a list gets a tile row even if none of
        // its instances is a function with ports.
        for (int col = 0; col < this.design.getMaxColumn(); ++col) {
            for (int row = 0; row < this.design.getMaxRow(); ++row) {
                ArrayList<BlockInstance> list = this.design.getCellsAt(col, row);
                if (list == null) continue;
                ArrayTile tile = new ArrayTile(col, row);
                BusRow tileRow = new BusRow(this, tile);
                for (BlockInstance instance : list) {
                    if (!instance.getDescriptor().getKind().equals(BlockKind.FUNCTION) || instance.getPorts().size() <= 0) continue;
                    addRow(tileRow, new FunctionRow(this, instance), true);
                }
                // The tile row is added at top level only after its children are attached.
                addRow(null, tileRow, true);
            }
        }
        addUnassignedGroup();
    }

    public void populateByPartition() {
        ArrayList<AiePartition> list = new ArrayList<>(this.design.getClocks().values());
        // Partitions come from the design's clock map and are sorted with ComparatorBase before
        // any rows are built.
        Collections.sort(list, new ComparatorBase());
        for (AiePartition partition : list) {
            ChannelRow partitionRow = new ChannelRow(this, partition);
            for (BlockInstance instance : partition.getNodes()) {
                if (!instance.getDescriptor().getKind().equals(BlockKind.FUNCTION)) continue;
                addRow(partitionRow, new FunctionRow(this, instance), true);
            }
            addRow(null, partitionRow, true);
        }
        // Both tile and partition grouping end with the programmable logic group.
        addUnassignedGroup();
    }

    /**
     * Collects function instances from every region cell list under a folder named Programmable
     * Logic; the folder row is added only if it got at least one child, so an empty group never
     * appears.
     */
    private void addUnassignedGroup() {
        Folder group = new Folder(DataType.NONE, "Programmable Logic");
        GroupRow unassignedRow = new GroupRow(this, group);
        for (Map.Entry entry : this.design.getRegionCells().entrySet()) {
            for (BlockInstance instance : (ArrayList<BlockInstance>) entry.getValue()) {
                if (!instance.getDescriptor().getKind().equals(BlockKind.FUNCTION)) continue;
                addRow(unassignedRow, new FunctionRow(this, instance), true);
            }
        }
        if (unassignedRow.getChildrenCount() > 0) {
            addRow(null, unassignedRow, true);
        }
    }

    /**
     * Lists every function instance from getCells as a top-level row, sorted with ComparatorBase;
     * each map value is cast to BlockInstance, so every value must be one.
     */
    public void populateFlat() {
        this.treeModel.clear();
        ArrayList<BlockInstance> data = new ArrayList<>();
        Iterator iterator = this.design.getCells().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!((BlockInstance) entry.getValue()).getDescriptor().getKind().equals(BlockKind.FUNCTION)) continue;
            data.add((BlockInstance) entry.getValue());
        }
        Collections.sort(data, new ComparatorBase());
        for (BlockInstance object : data) {
            addRow(null, new FunctionRow(this, object), true);
        }
    }
}

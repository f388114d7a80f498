package ui.data.coregen.protection;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TreeTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.customizerjni.HACGCGuiItem;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamEntry;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * A group of parameters of the customizer's model shown in a tree table. Each column is described
 * by a SegmentConfig (column 0 holds the tree); the rows are built by rebuildTree, which by default
 * shows one row per parameter of the group, with its value in column 1. The cells are edited by the
 * editors that the rows give (ConfigNode.getEditor).
 *
 * <p>getParam gives the parameters of the group bound to editors of their own, for panels that lay
 * the editors out themselves; the rows of the table use editors of their own as well.
 */
public class ParamGroup extends JPanel {

    /** What the group edits: the customizer's model, which it calls its project. */
    public static class Context {

        private final HACGCJModel model;

        Context(HACGCJModel model) {
            this.model = model;
        }

        public HACGCJModel getProject() {
            return model;
        }
    }

    /** The rows of the group, with the columns of its configs. */
    public class GroupTableModel extends TableModelBase<ExpandableTableRow> {

        @Override
        public int getColumnCount() {
            // There is always at least one column, so the tree column exists even when the group
            // has no configs.
            return Math.max(columns.size(), 1);
        }

        @Override
        public String getColumnName(int column) {
            // Columns are looked up by index in the map, so an index without a config gets an
            // empty title.
            SegmentConfig config = columns.get(column);
            return config != null ? config.getTitle() : ""; //$NON-NLS-1$
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            ExpandableTableRow row = getRowAt(rowIndex);
            // Column 0 holds the tree and is never editable. Other cells are editable only on
            // enabled rows that give an editor for the column.
            return columnIndex > 0 && row instanceof ConfigNode && ((ConfigNode) row).isEnabled()
                    && ((ConfigNode) row).getEditor(columnIndex) != null;
        }

        /**
         * The rows top to bottom: with all, every row whether its parents are expanded or not,
         * else the rows shown.
         */
        public List getRows(boolean all) {
            if (!all) {
                // A copy, so callers can change the list without touching the model.
                return new ArrayList<Object>(getRows());
            }
            List<Object> rows = new ArrayList<Object>();
            // Depth first, each parent before its children: root A with children B and C gives A,
            // B, C.
            collect(getOriginalRows(), rows);
            return rows;
        }

        private void collect(List<?> children, List<Object> rows) {
            for (Object child : children) {
                rows.add(child);
                if (child instanceof ExpandableTableRow) {
                    collect(((ExpandableTableRow) child).getChildren(), rows);
                }
            }
        }
    }

    /** The tree table of the group: it selects and expands rows by their objects. */
    public class GroupTreeTable extends TreeTable {

        /**
         * Renders every column but the tree column, with the tooltip of the row's parameter where
         * there is one.
         */
        private final TableCellRenderer valueRenderer = new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value,
                    boolean isSelected, boolean hasFocus, int row, int column) {
                // A folder row gives itself for every column; only the tree column shows it.
                Object shown = value instanceof ExpandableTableRow ? "" : value; //$NON-NLS-1$
                Component component = super.getTableCellRendererComponent(table, shown, isSelected,
                        hasFocus, row, column);
                Row node = getRowAt(row);
                String tip = null;
                if (node instanceof ConfigTreeNode
                        && ((ConfigTreeNode) node).getSourceRow() instanceof ParameterItem) {
                    tip = ((ParameterItem) ((ConfigTreeNode) node).getSourceRow()).getToolTip();
                }
                // The renderer is shared by all cells, so the tip is set, or cleared with null, on
                // every call; otherwise one cell's tip would stay on the next.
                setToolTipText(tip);
                return component;
            }
        };

        private final RowCellEditor rowEditor = new RowCellEditor();

        GroupTreeTable(GroupTableModel model) {
            super(model);
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // Rows are at least 24 pixels high.
            setRowHeight(Math.max(getRowHeight(), 24));
        }

        @Override
        public TableCellRenderer getCellRenderer(int row, int column) {
            if (column == getExpandableColumnViewIndex()) {
                return super.getCellRenderer(row, column);
            }
            return valueRenderer;
        }

        @Override
        public TableCellEditor getCellEditor(int row, int column) {
            // Every cell has the same editor; the row decides which component edits it.
            return rowEditor;
        }

        /** Selects the row that shows the object. */
        public void setSelectedRow(Row row) {
            // A row that is not shown, such as one under a collapsed parent, gets no index of 0 or
            // more and nothing is selected.
            int index = getRowIndex(row);
            if (index >= 0) {
                getSelectionModel().setSelectionInterval(index, index);
                scrollRectToVisible(getCellRect(index, 0, true));
            }
        }

        /** Expands the row that shows the object, with its parents. */
        public void expandRow(Row row) {
            // The parents are expanded first, because a row under a collapsed parent has no index
            // to expand.
            expandTo(row);
            int index = getRowIndex(row);
            if (index >= 0) {
                expandRow(index, true);
            }
            treeModel.refresh();
        }

        @Override
        public void expandTo(com.jidesoft.grid.Node row) {
            // The table is told of the change so that it shows the rows that expandTo made
            // visible.
            treeModel.expandTo(row);
            treeModel.fireTableDataChanged();
        }
    }

    /** Edits a cell with the editor that its row gives for the column. */
    class RowCellEditor extends AbstractCellEditor implements TableCellEditor {

        private JComponent editor;

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                int row, int column) {
            Row node = treeTable.getRowAt(row);
            // Rows that are not ConfigNodes give no editor; the model's isCellEditable keeps such
            // cells from being edited.
            editor = node instanceof ConfigNode ? ((ConfigNode) node).getEditor(column) : null;
            return editor;
        }

        @Override
        public Object getCellEditorValue() {
            // The editors write their values themselves.
            return null;
        }

        @Override
        public boolean isCellEditable(EventObject event) {
            // The model's isCellEditable decides which cells edit, so any event, even a single
            // click, starts editing.
            return true;
        }
    }

    /** A row of the default tree: one parameter with its value. */
    class ParamRow extends ExpandableTableRow implements ConfigNode {

        private final ParamInfo param;

        ParamRow(ParamInfo param) {
            super(treeModel);
            this.param = param;
        }

        @Override
        public boolean isFolder() {
            return false;
        }

        @Override
        public boolean isData() {
            return true;
        }

        @Override
        public JComponent getEditor(int column) {
            return column == 1 ? param.getEditor() : null;
        }

        @Override
        public boolean isEnabled() {
            return param.isEnabled();
        }

        @Override
        public String getLabel(boolean full) {
            // Falls back to the parameter id when the parameter has no name.
            return param.getName() != null ? param.getName() : param.getParamId();
        }

        @Override
        public Object getCellValue(int column) {
            // Column 0 gives the row itself, which the tree column renders.
            return column == 0 ? this : param.getCurrentValue();
        }

        @Override
        public boolean isCellEditable(int column) {
            return column == 1 && param.getEditor() != null;
        }
    }

    protected final HACGCJModel model;
    protected final Context context;
    protected final HashMap<Integer, SegmentConfig> columns;
    protected final HashMap<String, ParamInfo> featureMap;
    protected final boolean hasHeader;
    protected final Resource resource;
    protected final GroupTableModel treeModel;
    protected final GroupTreeTable treeTable;
    protected final SortableTable table;
    protected final List<ExpandableTableRow> rootNodes = new ArrayList<ExpandableTableRow>();

    /**
     * Caches getParam: each key is bound only once. The cache outlives refreshState, and the rows
     * of the table use bindings of their own.
     */
    private final HashMap<String, ParamInfo> boundParams = new HashMap<String, ParamInfo>();
    private String title = ""; //$NON-NLS-1$
    private JScrollPane scrollPane;
    /**
     * buildControls and configureTable each set up once; later calls skip that part.
     */
    private boolean controlsBuilt;
    private boolean tableConfigured;
    /**
     * False until the first refreshColumns, which expands every row; after that the saved expand
     * state is restored.
     */
    private boolean expandedOnce;
    /**
     * Set by updateSelection for each popup trigger.
     */
    private boolean popupTarget;

    /**
     * A group of the model's parameters: the columns by index, the parameters by name (unbound
     * descriptions; see getParam), and whether a header with the resource's title is shown.
     */
    public ParamGroup(HACGCJModel model, HashMap<Integer, SegmentConfig> columns,
            HashMap<String, ParamInfo> featureMap, boolean hasHeader, Resource rb) {
        super(new BorderLayout());
        this.model = model;
        this.context = new Context(model);
        // A null map is replaced by an empty one, so the group never works with null maps.
        this.columns = columns != null ? columns : new HashMap<Integer, SegmentConfig>();
        this.featureMap = featureMap != null ? featureMap : new HashMap<String, ParamInfo>();
        this.hasHeader = hasHeader;
        this.resource = rb;
        this.treeModel = new GroupTableModel();
        this.treeTable = new GroupTreeTable(treeModel);
        // The same object as treeTable.
        this.table = treeTable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // A null title becomes empty. The header label takes its title when buildControls runs, so
        // a later title changes only the component's name.
        this.title = title == null ? "" : title; //$NON-NLS-1$
        setName(this.title);
    }

    // ---------------------------------------------------------------------------------------------
    // Parameters

    /**
     * The parameter of the key, bound to the model with an editor of its own; made on first use.
     * A key that the group does not describe is described from the model's parameter of that name
     * (see Bif); a key the model lacks is added to it as a parameter without value.
     */
    public ParamInfo getParam(String key) {
        // Every call with the same key returns the same bound object.
        ParamInfo bound = boundParams.get(key);
        if (bound != null) {
            return bound;
        }
        ParamInfo description = featureMap.get(key);
        if (description == null) {
            description = Bif.forModel(model).getParamMap().get(key);
        }
        if (description == null) {
            // The last fallback is a text field named by the key.
            description = new ParamInfo(key, key, "textEdit", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
        bound = bind(description);
        boundParams.put(key, bound);
        return bound;
    }

    /** A copy of the description bound to the model's parameter (made when the model lacks it). */
    ParamInfo bind(ParamInfo description) {
        // A new object on every call, so every binding has an editor of its own. Only the id,
        // name, widget type and description carry over.
        ParamInfo bound = new ParamInfo(description.getParamId(), description.getName(),
                description.getWidgetType(), description.getDescription());
        ParamEntry entry = model.getParams().lookup(description.getParamId(), true);
        HACGCGuiItem item = HACGCJModel.toGuiParam(entry);
        // When the entry is not a GUI parameter, the copy is returned unbound.
        if (item instanceof HACGCGuiParam) {
            bound.bind(model, (HACGCGuiParam) item);
        }
        return bound;
    }

    /** The parameter of the key, bound to the model (see getParam). */
    public ParamInfo findParam(String key) {
        return getParam(key);
    }

    /** Sets the value of the event on the parameter of its name (see apply). */
    public void handleChange(ParamChangeEvent event) {
        apply(event);
    }

    /** The names of the parameters of the group, sorted. */
    public List<String> getParamNames() {
        // Only the names in featureMap; keys that getParam took from Bif are not listed.
        List<String> names = new ArrayList<String>(featureMap.keySet());
        Collections.sort(names);
        return names;
    }

    /** Sets the value of the event on the parameter of its name. */
    public void apply(ParamChangeEvent event) {
        // A null event or a null name changes nothing; a null value is passed on.
        if (event != null && event.getParamName() != null) {
            model.setParamValue(event.getParamName(), event.getValue());
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Building

    /** Lays out the table in a scroll pane, under a header when the group has one. */
    public void buildControls() {
        // A second call adds no second header or scroll pane.
        if (controlsBuilt) {
            return;
        }
        controlsBuilt = true;
        if (hasHeader) {
            add(new ResourceLabel(title, resource), BorderLayout.NORTH);
        }
        scrollPane = new JScrollPane(treeTable);
        add(scrollPane, BorderLayout.CENTER);
    }

    /** Sets up the table (its popup listener) and fills it. */
    public void configureTable() {
        if (!tableConfigured) {
            tableConfigured = true;
            treeTable.setExpandableColumn(0);
            treeTable.setShowTreeLines(false);
            treeTable.getTableHeader().setReorderingAllowed(false);
            // Call buildControls first: the viewport listener is added only here, only once, and
            // only if the scroll pane already exists.
            MouseListener listener = createMouseListener();
            if (listener != null) {
                treeTable.addMouseListener(listener);
                if (scrollPane != null) {
                    scrollPane.getViewport().addMouseListener(listener);
                }
            }
        }
        // Runs on every call, even when the table was already set up.
        refreshState();
    }

    /** The listener of the mouse on the table; none by default. */
    protected MouseListener createMouseListener() {
        return null;
    }

    /** Builds the rows again from the data. */
    public void refreshState() {
        // The order matters: clearTree saves the expand state before the rows go, and
        // refreshColumns restores it once the new rows are in.
        clearTree();
        rebuildTree();
        refreshColumns();
    }

    /** Removes every row, keeping which rows were expanded. */
    protected void clearTree() {
        // Editing is cancelled so that no editor of a removed row stays open.
        if (treeTable.isEditing()) {
            treeTable.getCellEditor().cancelCellEditing();
        }
        // The state is saved only when there are rows, so clearing an empty table does not
        // overwrite the state saved before.
        if (treeModel.getRowCount() > 0) {
            treeModel.saveExpandState();
        }
        rootNodes.clear();
        treeModel.clear();
    }

    /** Adds one row per parameter of the group, with an editor of its own. */
    protected void rebuildTree() {
        for (String name : getParamNames()) {
            // Every rebuild binds again, with fresh editors that are separate from getParam's.
            ParamInfo row = bind(featureMap.get(name));
            attachRow(null, new ParamRow(row));
        }
    }

    /** Adds the row under the parent; a row without parent is a root row. */
    protected void attachRow(ExpandableTableRow parent, ExpandableTableRow row) {
        if (parent == null) {
            // Only root rows are kept in rootNodes.
            rootNodes.add(row);
        }
        treeModel.addRow(parent, row);
    }

    /** Shows the rows again after a rebuild, expanded as they were (all of them the first time). */
    protected void refreshColumns() {
        // The columns are rebuilt only when their count changed.
        if (treeModel.getColumnCount() != treeTable.getColumnCount()) {
            treeModel.fireTableStructureChanged();
        }
        if (expandedOnce) {
            treeModel.restoreExpandState();
        } else {
            treeModel.expandAll();
            expandedOnce = true;
        }
        treeModel.refresh();
    }

    // ---------------------------------------------------------------------------------------------
    // Rows and popups

    public TreeTable getTreeTable() {
        return treeTable;
    }

    /** The data object of the row shown at the index; null for none. */
    public DataObject getDataAt(int row) {
        Row node = treeTable.getRowAt(row);
        // Rows of neither kind give null.
        if (node instanceof TreeRow) {
            return ((TreeRow) node).getSourceRow();
        }
        if (node instanceof ExpandableTableRow) {
            return ((ExpandableTableRow) node).getSourceRow();
        }
        return null;
    }

    /** The row that shows the data object; null for none. */
    public ExpandableTableRow getRowFor(DataObject data) {
        if (data == null) {
            return null;
        }
        // Searches all rows, collapsed ones too, and compares by identity, not equals.
        for (Object row : treeModel.getRows(true)) {
            if (row instanceof ExpandableTableRow) {
                DataObject source = row instanceof TreeRow ? ((TreeRow) row).getSourceRow()
                        : ((ExpandableTableRow) row).getSourceRow();
                if (source == data) {
                    return (ExpandableTableRow) row;
                }
            }
        }
        return null;
    }

    /** Selects the row under the mouse of a popup trigger, and keeps whether it hit the table. */
    public void updateSelection(MouseEvent event) {
        Object source = event.getSource();
        // The viewport counts as well, so a trigger on the empty area below the rows still hits
        // the table.
        popupTarget = source == treeTable || (scrollPane != null && source == scrollPane.getViewport());
        if (source == treeTable) {
            int row = treeTable.rowAtPoint(event.getPoint());
            // A trigger below the last row clears the selection, so the popup acts on no row.
            if (row >= 0) {
                treeTable.getSelectionModel().setSelectionInterval(row, row);
            } else {
                treeTable.clearSelection();
            }
        } else {
            treeTable.clearSelection();
        }
    }

    /** Whether the last popup trigger hit the table (see updateSelection). */
    public boolean hasPopupTarget() {
        return popupTarget;
    }

    /** The component that popups of the group are shown on. */
    public Component getPopupParent() {
        return treeTable;
    }
}

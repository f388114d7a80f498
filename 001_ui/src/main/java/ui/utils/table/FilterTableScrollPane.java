/*
 * Scroll pane of JIDE tables whose rows pass through a quick filter field. The model is handed to
 * that field, and the field's display model, not the raw one, becomes the pane's model. Filter
 * changes, the filter-applied switch and the match count all act on that display model. The field
 * is built lazily from tableModel. Tables are created as FilterSortableTable, which asks the pane
 * for per-column renderers and editors before using its defaults; this pane supplies none.
 */
package ui.utils.table;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableScrollPane;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.boards.table.FilterableList;
import ui.utils.lnf.LookAndFeelManager;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;

/**
 * Filterable JideTable
 */
public class FilterTableScrollPane extends TableScrollPane implements FilterableList {

    /**
     * Source model, kept so the quick filter field can be built lazily.
     */
    protected MultiTableModel tableModel;
    private QuickTableFilterField quickFilterField;


    public FilterTableScrollPane(MultiTableModel model, Resource parent) {
        super(model, null, null, true);
        this.tableModel = model;
        // Must follow the assignment above, because installModel calls getQuickFilterField, which
        // builds the field from tableModel.
        installModel(model);
        initLayout();
    }


    protected void initLayout() {

    }

    public void setTableModel(MultiTableModel model) {
        installModel(model);
    }


    /**
     * Shows the model through the quick filter field's display model.
     */
    private void installModel(MultiTableModel model) {
        TableModel m = model;
        if (model != null) {
            QuickTableFilterField quickTableFilterField = getQuickFilterField();
            if (quickTableFilterField != null) {
                quickTableFilterField.setTableModel(model);
                quickTableFilterField.setSearchingColumnIndices(null);
                // The table shows the filtered display model; a null model is passed on as null.
                m = quickTableFilterField.getDisplayTableModel();
            }
        }
        super.setModel(m);
    }


    protected JTable createTable(TableModel model, boolean frozen, int flags) {
        // flags becomes FilterSortableTable's columnIndex, which is later passed as the second
        // argument of cellRendererAt and cellEditorAt.
        return new FilterSortableTable(model, flags);
    }


    /**
     * Returning null makes FilterSortableTable fall back to SortableTable's own editor;
     * cellRendererAt below does the same for renderers.
     */
    public TableCellEditor cellEditorAt(int row, int table) {
        return null;
    }

    public TableCellRenderer cellRendererAt(int row, int table) {
        return null;
    }

    public int[] getHiddenColumns() {
        return null;
    }

    /**
     * The casts rely on createTable having built these tables as FilterSortableTable.
     */
    public void refreshTables() {
        ((FilterSortableTable) getRowHeaderTable()).refreshColumns();
        ((FilterSortableTable) getMainTable()).refreshColumns();
    }

    public QuickTableFilterField getQuickFilterField() {
        if (quickFilterField == null)
            quickFilterField = new QuickFilterFieldImpl(tableModel);
        return quickFilterField;
    }


    @Override
    public void setFiltersApplied(boolean b) {
        if (isEditing()) { // Ensure the record being edited is commited before filtering
            // If the edited value cannot be committed it is discarded, so filtering does not run
            // while the editor is open.
            if (!getCellEditor().stopCellEditing())
                getCellEditor().cancelCellEditing();
        }
        IFilterableTableModel filterableTableModel = getQuickFilterField().getDisplayTableModel();
        if (filterableTableModel != null)
            filterableTableModel.setFiltersApplied(b);
    }


    @Override
    public void onPropertyChange(PropertyChangeEvent evt) {
    }


    @Override
    public int getMatchCount() {
        IFilterableTableModel model = getQuickFilterField().getDisplayTableModel();
        // Counts the rows left after filtering: 40 source rows with 3 matches give 3. Returns 0
        // when the field has no display model.
        return model != null ? model.getRowCount() : 0;
    }


    @Override
    public Collection<DataObject> getItemsFor(DataObject stub) {
        return null;
    }

    @Override
    public void addFilter(final Filter filter) {
        if (getFilterableTableModel() != null)
            getFilterableTableModel().addFilter(filter);
    }

    @Override
    public void removeFilter(final Filter filter) {
        if (getFilterableTableModel() != null)
            getFilterableTableModel().removeFilter(filter);
    }

    @Override
    public void clearFilters() {
        if (getFilterableTableModel() != null)
            getFilterableTableModel().clearFilters();
    }

    public IFilterableTableModel getFilterableTableModel() {
        QuickTableFilterField qtf = getQuickFilterField();
        // The assertion is checked only when assertions are enabled; the returned model is the
        // same display model that setFiltersApplied and getMatchCount use.
        assert qtf != null && qtf.getTextField() != null;
        return getQuickFilterField().getDisplayTableModel();
    }


    public void applyModelObject(Object modelObj) {
        // Sets the model directly, bypassing the quick filter field, so the filter methods keep
        // acting on the field's display model.
        super.setModel((TableModel) modelObj);
    }


    /** Runs the action when a row of the main table is double-clicked or Enter is pressed on it. */
    @Override
    public void addActivationAction(final Runnable action) {
        JTable table = getMainTable();
        // If there is no main table or no action, nothing is registered.
        if (table == null || action == null)
            return;
        table.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                // Runs on the second click only; a triple click, counted as 3, does not run the
                // action again.
                if (e.getClickCount() == 2 && javax.swing.SwingUtilities.isLeftMouseButton(e))
                    action.run();
            }
        });
        table.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent e) {
                if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
                    // Consuming the event stops the table's own Enter binding, which moves the
                    // selection to the next row, from also running.
                    e.consume();
                    action.run();
                }
            }
        });
    }


    @Override
    public QuickFilterField getFilterField() {
        return getQuickFilterField();
    }


    /**
     * Sortable table that takes its cell renderers and editors from the enclosing pane when it provides them.
     */
    class FilterSortableTable extends SortableTable {

        /**
         * Holds createTable's flags and forwards them to the pane lookups; the value is the same
         * for every column.
         */
        private int columnIndex;


        public FilterSortableTable(TableModel table_model, int num_leading_column) {
            super(table_model);
            columnIndex = num_leading_column;
            init();
        }


        protected void init() {
            setIntercellSpacing(new Dimension(2, 1));
            TableHelper.applyRowStripes(this);
            // Synthetica looks get a visible grid and take the row height from their UIManager
            // entry.
            if (LookAndFeelManager.isSynthetica()) {
                setShowGrid(true);
                setRowHeight(UIManager.getInt("JXTable.rowHeight"));
            }
        }

        public void refreshColumns() {
            TableHelper.refreshWrappers(this);
        }


        @Override
        public TableCellRenderer getCellRenderer(int row, int column) {
            // A renderer from the pane wins; null falls back to SortableTable's normal per-column
            // renderer.
            TableCellRenderer r = cellRendererAt(column, columnIndex);
            if (r != null)
                return r;
            return super.getCellRenderer(row, column);
        }

        @Override
        public TableCellEditor getCellEditor(int row, int column) {
            TableCellEditor r = cellEditorAt(column, columnIndex);
            if (r != null)
                return r;
            return super.getCellEditor(row, column);
        }
    }

}

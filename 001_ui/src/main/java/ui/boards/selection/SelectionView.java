/*
 * A filterable, single- or multi-select table of DataObjects. setItems fills items, and refilter
 * copies into shown those that the FilterField accepts. The inner table model reads its rows from
 * shown and its columns from the enabled columns, recomputed on each call. Each filter text change
 * reruns refilter, and enabling or disabling a column fires a structure change. The selection is
 * read back as objects, or as the values of the selection column.
 */
package ui.boards.selection;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import ui.boards.columns.IpColumn;
import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * The list of a selection dialog: the objects it offers, one row each, in the columns it was made
 * with, narrowed by its filter field; a disabled column is hidden.
 */
public class SelectionView extends JPanel {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private final List<IpColumn> columns;
    private final IpColumn selectionColumn;
    /**
     * An EnumSet, so IpColumn is an enum; it starts empty, so every column is enabled.
     */
    private final Set<IpColumn> disabledColumns = EnumSet.noneOf(IpColumn.class);
    private final FilterField filterField = new FilterField();
    private final List<DataObject> items = new ArrayList<DataObject>();
    /**
     * The rows of the table: the items that meet the filter, in the order of items. It is rebuilt
     * by refilter.
     */
    private final List<DataObject> shown = new ArrayList<DataObject>();
    private final ObjectTableModel model = new ObjectTableModel();
    private final JTable table;

    public SelectionView(ProjectView view, List<IpColumn> columns, IpColumn selectionColumn, boolean multiSelect) {
        super(new BorderLayout(0, 4));
        this.view = view;
        this.columns = new ArrayList<IpColumn>(columns);
        this.selectionColumn = selectionColumn;
        this.table = new JTable(model);
        table.setSelectionMode(multiSelect ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
        JPanel filterPanel = new JPanel(new BorderLayout(4, 0));
        filterPanel.add(new JLabel("Filter:"), BorderLayout.WEST);
        filterPanel.add(filterField, BorderLayout.CENTER);
        add(filterPanel, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // Each change of the filter text rebuilds the rows.
        filterField.addFilterListener(this::refilter);
    }

    public ProjectView getView() {
        return view;
    }

    public FilterField getFilterField() {
        return filterField;
    }

    /** Sets the objects the view offers. */
    public void setItems(Collection<? extends DataObject> objects) {
        items.clear();
        // The objects are copied, so later changes to the given collection are not seen until
        // setItems is called again.
        items.addAll(objects);
        refilter();
    }

    /** Enables or disables a column: a disabled column is hidden. */
    public void setColumnEnabled(IpColumn column, boolean enabled) {
        if (enabled) {
            disabledColumns.remove(column);
        } else {
            disabledColumns.add(column);
        }
        // The column count changes, so the table must rebuild its columns, not just its rows.
        model.fireTableStructureChanged();
    }

    public boolean isColumnEnabled(IpColumn column) {
        return !disabledColumns.contains(column);
    }

    /** The objects of the selected rows. */
    public List<DataObject> getSelectedObjects() {
        List<DataObject> selected = new ArrayList<DataObject>();
        for (int row : table.getSelectedRows()) {
            // Table rows are mapped to model rows, which index shown; this matters only when a
            // sorter reorders the view.
            selected.add(shown.get(table.convertRowIndexToModel(row)));
        }
        return selected;
    }

    /** The value of the selection column of the selected rows. */
    public List<Object> getSelectedValues() {
        List<Object> values = new ArrayList<Object>();
        for (DataObject object : getSelectedObjects()) {
            // Without a selection column, the selected objects themselves are returned.
            values.add(selectionColumn != null ? selectionColumn.getValue(object) : object);
        }
        return values;
    }

    private void refilter() {
        shown.clear();
        for (DataObject object : items) {
            if (filterField.accepts(object)) {
                shown.add(object);
            }
        }
        // The row count and contents may both have changed, so the whole table is redrawn.
        model.fireTableDataChanged();
    }

    private List<IpColumn> visibleColumns() {
        List<IpColumn> visible = new ArrayList<IpColumn>();
        for (IpColumn column : columns) {
            if (!disabledColumns.contains(column)) {
                visible.add(column);
            }
        }
        return visible;
    }

    /** The rows: the shown objects, in the enabled columns. */
    private final class ObjectTableModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;

        @Override
        public int getRowCount() {
            return shown.size();
        }

        @Override
        public int getColumnCount() {
            // The enabled columns are recomputed on each call, so a column index counts only
            // enabled columns, in the order the view was made with.
            return visibleColumns().size();
        }

        @Override
        public String getColumnName(int column) {
            return visibleColumns().get(column).getTitle();
        }

        @Override
        public Object getValueAt(int row, int column) {
            // The row indexes shown, so it must be rebuilt by refilter before rows are read after
            // items change.
            return visibleColumns().get(column).getValue(shown.get(row));
        }
    }
}

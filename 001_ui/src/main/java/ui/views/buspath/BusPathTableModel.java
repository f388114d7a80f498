/*
 * Table model whose rows are the timing paths of a bus path collection, resolved through the
 * owner's parent view. Columns come from a ColumnModel holding name, source and destination
 * descriptors, and each cell lookup turns the view column index into a column id before picking
 * the path field. setRows replaces all rows and fires a full data change, and the current
 * hierarchy is stored on the owning BusPathTable rather than here.
 */
package ui.views.buspath;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.prefs.DataObject;
import ui.data.ahier.Hierarchy;
import ui.data.timing.TimingPath;
import ui.utils.columns.ColumnDescriptor;
import ui.utils.columns.ColumnModel;
import ui.utils.collections.tuples.Pair;

class BusPathTableModel extends AbstractTableModel {

    /** The look up columns */
    private ColumnModel columnSet;

    /** The row data */
    ArrayList<DataObject> rows;

    /** The selection keys */
    private ArrayList<Pair<Integer, Integer>> selectionKeys;

    // Columns
    public static final int COL_NAME = 0;
    public static final int COL_SOURCE = 1;
    public static final int COL_DESTINATION = 2;

    final BusPathTable owner;

    public BusPathTableModel(BusPathTable owner)  {
        super();
        this.owner = owner;
        initColumns();
        rows = new ArrayList<DataObject>(100);
    }

    public Hierarchy getHierarchy() {
        return owner.hierarchy;
    }

    public void clearRows() {
        // Fires only when rows existed, so clearing an empty table sends no event.
        if (rows.size() > 0) {
            rows.clear();
            fireTableDataChanged();
        }
    }

    /**
     * @param hierarchy The hierarchy to match paths to
     * @param objects Objects to use to populate table
     */
    public void setRows(Hierarchy hierarchy, Iterator objects) {
        // Reset the selection keys
        selectionKeys = null;

        // Store the hierarchy
         owner.hierarchy = hierarchy;

        // Add rows
        rows.clear();
        // Each object must be a TimingPath, and the view's lookup result is cast too; any other
        // type throws ClassCastException.
        while (objects.hasNext()) {
            final DataObject next = (DataObject) objects.next();
            final TimingPath path = (TimingPath)next;
            final TimingPath timingPath =
                    (TimingPath)owner.parentView.lookupObject(path);
            // The row holds the object the parent view returns for the path, not the iterator's
            // own instance.
            rows.add(timingPath);
        }

        // Fires even for an empty iterator, which leaves the table empty.
        fireTableDataChanged();
    }

    /**
     * Initializes the columns.
     */
    private void initColumns() {
        // Column ids match the COL_ constants 0 to 2, and every column holds strings.
        columnSet = new ColumnModel();
        columnSet.addColumn(new ColumnDescriptor(COL_NAME,
                String.class, "Name", "Path name"));
        columnSet.addColumn(new ColumnDescriptor(COL_SOURCE,
                String.class, "Source (From)", "Source of the path"));
        columnSet.addColumn(new ColumnDescriptor(COL_DESTINATION,
                String.class, "Destination (To)", "Destination of the path"));
    }

    /**
     * @return the column indices that are filled
     */
    public int[] getColumnIndices()  {
        // Always empty, whatever columns exist.
        return new int[0];
    }

    // Overrides
    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columnSet.getColumnCount();
    }

    @Override
    public String getColumnName(int col) {
        return columnSet.getColumnName(col);
    }

    @Override
    public Class getColumnClass(int col) {
        return columnSet.getColumnClass(col);
    }

    /**
     * Maps a view column index to its column id; getValueAt uses the same mapping.
     */
    public int toModelColumn(int col)  {
        return columnSet.getColumnId(col);
    }

    public int toColumnIndex(int modelIndex)  {
        return columnSet.getColumnIndex(modelIndex);
    }

    @Override
    public Object getValueAt(int row, int col) {
        // row must lie in 0 to getRowCount() - 1, and each row is cast to TimingPath.
        final TimingPath path = (TimingPath)rows.get(row);
        switch (columnSet.getColumnId(col)) {
        case COL_DESTINATION:
            return path.getDestination();
        case COL_SOURCE:
            return path.getSource();
        case COL_NAME:
            return path.getName();
        default:
            // An unknown column id shows as an empty cell.
            return "";
        }
    }

    /**
     * Resets the selection keys to one empty entry per row.
     */
    private void resetSelectionKeys()  {
        // One null placeholder per row keeps the keys aligned with the row indices.
        selectionKeys = new ArrayList<Pair<Integer, Integer>>(rows.size());
        for (final DataObject row : rows) {
            selectionKeys.add(null);
        }
    }
}

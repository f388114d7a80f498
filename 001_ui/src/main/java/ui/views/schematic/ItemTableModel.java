package ui.views.schematic;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.prefs.DataObject;

/**
 * The model of a table of design objects: one row for each object (in the order they were given),
 * a fixed number of columns; the first column shows the object's name. Subclasses choose the
 * objects they keep and what the other columns show.
 */
public class ItemTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    /** The objects of the rows. */
    protected final ArrayList<DataObject> rows = new ArrayList<>();
    /** The objects of the rows (the same list as rows). */
    protected final ArrayList<DataObject> items = rows;
    /**
     * The number of columns is fixed when the model is made; setting new rows never changes it.
     */
    private final int columnCount;

    public ItemTableModel(int columnCount) {
        this.columnCount = columnCount;
    }

    /** Shows the objects (those that are design objects) in place of the rows before. */
    public void setItems(Iterator objects) {
        rows.clear();
        while (objects.hasNext()) {
            Object o = objects.next();
            if (o instanceof DataObject) {
                rows.add((DataObject) o);
            }
        }
        // This event reports that all rows changed, including their number, while the columns stay
        // the same.
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Same as setItems.
     */
    public void setRows(Iterator objects) {
        setItems(objects);
    }

    /** Empties the table. */
    public void reset() {
        rows.clear();
        fireTableDataChanged();
    }

    /** The object of the row, or null. */
    public DataObject getItem(int row) {
        // A row out of range, negative included, gives null instead of failing.
        return row >= 0 && row < rows.size() ? rows.get(row) : null;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? "Name" : "";
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Every column is reported as String, including those a subclass fills.
        return String.class;
    }

    @Override
    public Object getValueAt(int row, int column) {
        DataObject o = getItem(row);
        // Only column 0 has content here. A missing row or any other column gives "".
        return o != null && column == 0 ? o.getName() : "";
    }
}

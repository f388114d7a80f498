/*
 * Presents a list of row lists as a fixed, read-only Swing table model as wide as its longest row,
 * padding shorter rows with empty strings; edits and listener registrations are ignored.
 */
package ui.views.buspath;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 *
 * A read-only table model that operates on a list of row lists.
 *
 */
class RowListTableModel implements TableModel
{
    private Object[] rows;
    final ReportTableBase owner;

    public RowListTableModel(ReportTableBase owner, List list)
    {
        this.owner = owner;
        // The list is copied to an array here, so rows added to the list later are not seen; each
        // element must be an ArrayList.
        rows = list.toArray();
    }

    public int getRowCount()
    {
        return rows.length;
    }

    public int getColumnCount()
    {
        int count = 0;
        for (int i = 0; i < rows.length; i++)
        {
            // Every row is scanned on each call: rows [a, b] and [c] give 2 columns, and an empty
            // list gives 0.
            count = Math.max(count, ((ArrayList) rows[i]).size());
        }

        return count;
    }

    public String getColumnName(int columnIndex)
    {
        return "";
    }

    public Class<?> getColumnClass(int columnIndex)
    {
        return Object.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        ArrayList row = (ArrayList) rows[rowIndex];
        return columnIndex < row.size() ? row.get(columnIndex) : "";
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }

    public void addTableModelListener(TableModelListener l)
    {
    }

    public void removeTableModelListener(TableModelListener l)
    {
    }
}

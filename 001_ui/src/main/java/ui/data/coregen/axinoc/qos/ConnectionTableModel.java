/*
 * Table model for the connectivity grid. Rows come from the panel's getColumns. Column 0 shows the
 * row's display name, and each further column is a Boolean for one stream signal, in
 * getStreamSignals order. Cell values are read from the owner's connection map, and edits call
 * connect or disconnect there, storing the returned string in the row's CONNECTIONS value.
 */
package ui.data.coregen.axinoc.qos;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

import ui.utils.columns.ColumnModel;

class ConnectionTableModel extends AbstractTableModel {
    private ColumnModel columns;
    ArrayList<NocParamSet> rows = new ArrayList<>();
    private final int nameColumn = 0;
    final ConnectivityTablePanel table;

    public ConnectionTableModel(ConnectivityTablePanel pp) {
        super();
        table = pp;
        loadColumns();
    }

    /**
     * Fires a change event only when there were rows to remove.
     */
    public void clearRows() {
        if (rows.size() > 0) {
            rows.clear();
            fireTableDataChanged();
        }
    }

    /**
     * Columns are rebuilt and a structure change is fired before rows are added, so the view takes
     * the new column set before the data event.
     */
    public void initTable() {
        rows.clear();
        loadColumns();
        fireTableStructureChanged();
        for (NocParamSet set : table.getColumns()) {
            rows.add(set);
        }
        fireTableDataChanged();
    }

    /**
     * Column index i+1 belongs to stream signal i. For example, with two stream signals there are
     * three columns: the name column, then one per stream signal.
     */
    private void loadColumns() {
        columns = new ColumnModel();
        int i = 0;
        columns.addColumn(new ui.utils.columns.ColumnDescriptor(i++, String.class, ""));
        for (NocParamSet column : table.getStreamSignals()) {
            columns.addColumn(new ui.utils.columns.ColumnDescriptor(i++, Boolean.class, column.getDisplayName()));
        }
    }

    /**
     * Always returns an empty array.
     */
    public int[] getSelectedIndices() {
        return new int[] {};
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columns.getColumnName(columnIndex);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columns.getColumnClass(columnIndex);
    }

    public int getColumnWidth(int columnIndex) {
        return columns.getColumnWidth(columnIndex);
    }

    public int getColumnMinWidth(int columnIndex) {
        return columns.getColumnMinWidth(columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NocParamSet row = rows.get(rowIndex);
        switch (columnIndex) {
        case 0:
            return row.getDisplayName();
        default:
            // The map is keyed by the row's name and then by the connected signal's name.
            final HashMap<String, HashMap<String, String>> connections = table.paramSource.getConnectionMap().get(row.getName());
            final NocParamSet col = table.getStreamSignals().get(columnIndex - 1);
            // An unconnected cell gives null rather than FALSE.
            return (connections.containsKey(col.getName()) ? Boolean.valueOf(true) : null);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {

        case 0:
            return false;
        default:
            return true;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        switch (columnIndex) {
        case 0:
            return;
        default:
            // Values that are not Boolean, including null, are ignored.
            if (aValue != null && aValue instanceof Boolean) {
                NocParamSet component = rows.get(rowIndex);
                NocParamSet peer = table.getStreamSignals().elementAt(columnIndex - 1);
                // A checked cell connects with the default parameters and an unchecked one
                // disconnects; either way the row's CONNECTIONS value is replaced by the returned
                // string.
                if ((Boolean) aValue) {
                    component.setFirstValue("CONNECTIONS",
                            table.paramSource.connect(component.getName(), peer.getName()));
                }
                else {
                    component.setFirstValue("CONNECTIONS",
                            table.paramSource.disconnect(component.getName(), peer.getName()));
                }
            }
            break;
        }
    }
}

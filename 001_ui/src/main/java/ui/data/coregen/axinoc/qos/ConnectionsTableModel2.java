/*
 * Table model behind the connections matrix, with one row per target port, a string label column,
 * then one Boolean column per source port. Cell values are read live from the editor's bus
 * interface parameters. A write goes through addConnection or removeConnection, stores the
 * returned string as the row port's CONNECTIONS value, and refreshes that port's bus interfaces.
 */
package ui.data.coregen.axinoc.qos;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.utils.columns.ColumnDescriptor;
import ui.utils.columns.ColumnModel;

class ConnectionsTableModel2 extends AbstractTableModel
{
    private final int firstColumn = 0;
    private ColumnModel columns;
    final ConnectionsPanel panel;

    public ConnectionsTableModel2(ConnectionsPanel connectionspanel)
    {
        super();
        panel = connectionspanel;
        initColumns();
    }

    /**
     * Columns are fixed when the model is built, so a source port added later gets no column until
     * a new model is created.
     */
    private void initColumns()
    {
        columns = new ColumnModel();
        int i = 0;
        columns.addColumn(new ColumnDescriptor(i++, String.class, ""));
        NocParamSet nocparamset;
        // Checkbox columns get indices 1 to n for n source ports, so column j maps to source port
        // j - 1.
        for(Iterator iterator = panel.getSourceSignals().iterator(); iterator.hasNext(); columns.addColumn(new ColumnDescriptor(i++, Boolean.class, nocparamset.getDisplayName())))
            nocparamset = (NocParamSet)iterator.next();

    }

    @Override
    public int getRowCount()
    {
        // The row count is read from the panel on every call, so it follows the current target
        // list.
        return panel.getTargetSignals().size();
    }

    @Override
    public int getColumnCount()
    {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int i)
    {
        return columns.getColumnName(i);
    }

    @Override
    public Class getColumnClass(int i)
    {
        return columns.getColumnClass(i);
    }

    public int getColumnWidth(int i)
    {
        return columns.getColumnWidth(i);
    }

    public int getColumnMinWidth(int i)
    {
        return columns.getColumnMinWidth(i);
    }

    @Override
    public Object getValueAt(int i, int j)
    {
        NocParamSet nocparamset = panel.getTargetSignals().get(i);
        switch(j)
        {
        case 0: // '\0'
            return nocparamset.getDisplayName();

        default:
            // The cell is checked when the row port's bus interface map has the column's source
            // port name as a key. For example, column 2 reads source port index 1 and shows true
            // if that name is a key for the row port.
            return Boolean.valueOf(panel.connections.getBusifParams(nocparamset.getName()).containsKey(panel.getSourceSignals().get(j - 1).getName()));
        }
    }

    @Override
    public boolean isCellEditable(int i, int j)
    {
        switch(j)
        {
        case 0: // '\0'
            return false;

        default:
            return true;
        }
    }

    @Override
    public void setValueAt(Object obj, int i, int j)
    {
        switch(j)
        {
        case 0: // '\0'
            break;

        default:
            // Values that are not Boolean are ignored and nothing changes.
            if(obj == null || !(obj instanceof Boolean))
                break;
            NocParamSet nocparamset = panel.getTargetSignals().get(i);
            NocParamSet nocparamset1 = panel.getSourceSignals().elementAt(j - 1);
            if(((Boolean)obj).booleanValue())
                nocparamset.setFirstValue("CONNECTIONS", panel.connections.addConnection(nocparamset.getName(), nocparamset1.getName()));
            else
                nocparamset.setFirstValue("CONNECTIONS", panel.connections.removeConnection(nocparamset.getName(), nocparamset1.getName()));
            // Refreshes the row port's bus interface data after its CONNECTIONS value has been
            // replaced.
            panel.connections.refreshBusifs(nocparamset.getName());
            break;
        }
    }
}

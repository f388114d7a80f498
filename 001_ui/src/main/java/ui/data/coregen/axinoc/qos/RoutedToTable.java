/*
 * Table for the routed-to panel that creates new cell objects on each request. Column 0 gets combo
 * boxes of target names, and the bandwidth columns get validated text cells labelled with the
 * column name.
 */
package ui.data.coregen.axinoc.qos;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

class RoutedToTable extends BaseTable
{
    final RoutedToPanel panel;

    RoutedToTable(RoutedToPanel routedtopanel, TableModel tablemodel, Resource resource)
    {
        super(tablemodel, resource);
        panel = routedtopanel;
    }

    @Override
    public TableCellRenderer getCellRenderer(int i, int j)
    {
        switch(j)
        {
        case 0: // '\0'
            // The renderer lists every candidate, so a name that is already routed still displays.
            return new RoutedToRenderer(this, panel.targetNames.toArray());

        default:
            return new RoutedToCellEditor(panel, getColumnName(j));
        }
    }

    @Override
    public TableCellEditor getCellEditor(int i, int j)
    {
        switch(j)
        {
        case 0: // '\0'
            // The editor offers only unrouted targets, so a row cannot be switched to a target
            // that already has a route.
            return new RoutedToEditor(this, panel.getAvailableTargets().toArray());

        default:
            return new RoutedToCellEditor(panel, getColumnName(j));
        }
    }
}

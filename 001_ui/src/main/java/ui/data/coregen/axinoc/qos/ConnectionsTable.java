/*
 * Table for the connections matrix. The first column keeps the base renderer and has no editor,
 * and every other column gets a ProhibitRenderer and a ProhibitEditor.
 */
package ui.data.coregen.axinoc.qos;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;
import ui.views.cells.ProhibitEditor;
import ui.views.cells.ProhibitRenderer;

class ConnectionsTable extends BaseTable
{
    final ConnectionsPanel panel;

    ConnectionsTable(ConnectionsPanel connectionspanel, Resource resource)
    {
        super(resource);
        panel = connectionspanel;
    }

    @Override
    public String getColumnsKey()
    {
        // Key under which the base table looks up its column settings.
        return "TABLE_COLUMNS";
    }

    @Override
    public TableCellRenderer getColumnRenderer(int i)
    {
        if(i == 0)
            return super.getColumnRenderer(i);
        else
            return new ProhibitRenderer();
    }

    @Override
    public TableCellEditor getColumnEditor(int i)
    {
        // The label column has no editor, which matches the model marking column 0 as not
        // editable.
        if(i == 0)
            return null;
        else
            return new ProhibitEditor();
    }
}

/*
 * A tree row that carries an extra object and reports it as the row's source data object; the
 * panel builds one for each block container grouping row.
 */
package ui.views.ipstatus;

import ui.data.prefs.DataObject;
import ui.utils.table.TableModelBase;

class ObjectRow extends IpTreeRow
{

    final Object obj;

    final IpStatusPanel owner;

    ObjectRow(IpStatusPanel owner, TableModelBase tableModel,
                     IpStatusPanel panel, String rowValue, IpTreeRow parentRow,
                     Object obj)
    {
        super(tableModel, panel, rowValue, parentRow);
        this.owner = owner;
        this.obj = obj;
    }

    // Return the source row as a data object
    @Override
    public DataObject getSourceRow()
    {
        // obj must be a DataObject, or this cast throws.
        return (DataObject) obj;
    }
}

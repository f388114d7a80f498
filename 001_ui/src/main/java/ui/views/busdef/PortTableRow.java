/*
 * Table row for one port that writes edited cell values back to the port through the port map of
 * the edited column.
 */
package ui.views.busdef;

import ui.data.prefs.DataObject;
import ui.data.coregen.PortElement;
import ui.data.coregen.PortMap;
import ui.utils.table.TableModelBase;
import ui.views.busdef.tables.rows.DataTreeRow;
import ui.views.busdef.tables.rows.PortTableModel;
import ui.views.busdef.tables.rows.PortValueUpdater;

class PortTableRow extends DataTreeRow {
	final AbstractPortTable table;
	
    /**
     * Constructor which accepts an element used to populate this row.
     * 
     */
    PortTableRow(AbstractPortTable table, TableModelBase parentModel,
        DataObject sourceRow) {
        super(parentModel, sourceRow);
        this.table = table;
    }

    @Override
    public void setValueAt(Object obj, int col) {
        // Edits are ignored when the model is not a Bus or when the column has no port map.
        if (getPortModel() == null) {
            return;
        }
        PortMap portMap = getPortModel().getPortMap(col);
        if (portMap == null) {
            return;
        }
        // The value shown before the edit is read first so the updater receives both the old and
        // the new value.
        Object oldValue = getValueAt(col);

        PortValueUpdater.update(obj, oldValue, (PortElement) getSourceRow(), portMap);
    }

    PortTableModel getPortModel() {
    	if(parentModel instanceof Bus) {
    		// The cast compiles because Bus is a PortTableModel; any other model yields null.
    		return (Bus) parentModel;
    	}
        return null;
    }
}

/*
 * Table model of pins. setRows turns each incoming instance into a row and fires a whole-table
 * change. The three string columns show the name, the instance's direction and, for links only,
 * the full name of the parent block.
 */
package ui.views.schematic;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.prefs.DataObject;
import ui.data.addr.Bridge;
import ui.data.addr.Instance;
import ui.data.addr.Link;

class PinsTableModel extends ItemTableModel {

	//-----------------------------------------------------------------------------
	public PinsTableModel(int count) {
		super(count);
	}
	
	@Override
	public void setRows(Iterator links) {
      rows.clear();

      while (links.hasNext()) {
        // Every element must be an Instance, and a non-Bridge element must be a Link, or the cast
        // throws.
        Instance instance = (Instance) links.next();

        if (instance instanceof Bridge) {
          // A bridge in the root container is listed itself; a bridge in any other container has
          // its boundary port listed instead.
          if (((Bridge) instance).getContainer().isRoot())
            rows.add((Bridge) instance);
          else
            rows.add(((Bridge) instance).getBoundaryPort());
        }
        else
          rows.add((Link) instance);
      }

      fireTableChanged(new TableModelEvent(this));
    }

	//---------------------------------------------------------------------------------------------
	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "Name";

		case 1:
			return "Direction";

		case 2:
			return "Block";
		}

		return "";
	}

	//---------------------------------------------------------------------------------------------
	@Override
	public Class getColumnClass(int column) {
		switch (column) {
		case 0:
			return String.class;

		case 1:
			return String.class;

		case 2:
			return String.class;
		}

		return super.getColumnClass(column);
	}

	//---------------------------------------------------------------------------------------------
	@Override
	public Object getValueAt(int row, int column) {
		DataObject item = rows.get(row);

		switch (column) {
		case 0:
			return item.getName();

		case 1:
			// Rows that are not Instances get an empty direction cell.
			if (item instanceof Instance)
				return ((Instance) item).getDirection().toString();
			break;

		case 2:
			if (item instanceof Link)
				return ((Link) item).getParentBlock().getFullName();
			break;
		}

		return "";
	}
}

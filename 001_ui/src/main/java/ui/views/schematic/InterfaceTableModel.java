/*
 * Table model of the connections among the design items passed in. setRows keeps only Connection
 * items, and the three string columns show each row's name, mode and connected bus name.
 */
package ui.views.schematic;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.prefs.DataObject;
import ui.data.addr.Bus;
import ui.data.design.Connection;
import ui.data.addr.DesignItem;

class InterfaceTableModel extends ItemTableModel {

  //-----------------------------------------------------------------------------
  public InterfaceTableModel(int count) {
    super(count);
  }

  @Override
  public void setRows(Iterator conns) {
    // Rows are replaced, not merged, on every call; an empty iterator leaves an empty table.
    rows.clear();

    while (conns.hasNext()) {
      DesignItem item = (DesignItem) conns.next();
      if (item instanceof Connection)
        rows.add((DataObject) item);
    }

    // An event with only the model as source marks all rows changed, so views requery the row
    // count and every value.
    fireTableChanged(new TableModelEvent(this));
  }

  //---------------------------------------------------------------------------------------------
  @Override
  public String getColumnName(int column) {
    switch (column) {
      case 0:
        return "Name";

      case 1:
        return "Mode";

      case 2:
        return "Connection";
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
        if (item instanceof Connection)
          return ((Connection) item).getMode().toString();
        break;

      case 2:
        if (item instanceof Connection) {
          Bus bus = ((Connection) item).getConnectedBus();

          // A connection with no bus shows an empty cell rather than null.
          if (bus != null)
            return bus.getName();
        }
        break;
    }

    // Any column past 2, or a non-Connection row in columns 1 and 2, yields an empty string.
    return "";
  }
}

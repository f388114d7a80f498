package ui.views.busdef.tables.rows;

import ui.data.coregen.PortMap;
import ui.data.prefs.DataObject;

/**
 * The model of a table of ports: the value of a port in a column, and the port map through which an
 * edit of that column reaches the port.
 */
public interface PortTableModel {

  /**
   * The port map of the column, or null when the column cannot be edited.
   */
  PortMap getPortMap(int column);

  /**
   * The value that the port shows in the column.
   */
  Object getValueFor(DataObject port, int column);
}

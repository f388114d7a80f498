package ui.views.busdef;

import java.util.List;

import ui.data.coregen.Port;
import ui.data.coregen.PortElement;
import ui.data.coregen.PortMap;
import ui.data.prefs.DataObject;
import ui.utils.table.TableModelBase;
import ui.views.busdef.tables.rows.DataTreeRow;
import ui.views.busdef.tables.rows.PortTableModel;

/**
 * The model of the ports table of a bus definition editor: one row per port of the abstraction
 * definition, one column per port attribute. Every column but the name has a port map, through
 * which the port's value of that attribute is read and an edit written.
 */
class Bus extends TableModelBase<DataTreeRow> implements PortTableModel {

  final BusDefinitionEditor editor;
  private final String[] columns;
  private final PortMap[] portMaps;

  Bus(BusDefinitionEditor editor, List<DataTreeRow> rows, String[] columns) {
    super(rows);
    this.editor = editor;
    this.columns = columns;
    // Index 0 stays null, so the name column never has a port map.
    portMaps = new PortMap[columns.length];
    // the first column is the port's name, which is not edited in the table
    for (int i = 1; i < columns.length; i++) {
      portMaps[i] = PortMap.forAttribute(columns[i]);
    }
  }

  @Override
  public int getColumnCount() {
    return columns.length;
  }

  @Override
  public String getColumnName(int column) {
    return columns[column];
  }

  @Override
  public Class<?> getColumnClass(int column) {
    return String.class;
  }

  @Override
  public PortMap getPortMap(int column) {
    // Gives null for the name column and for any column out of range instead of throwing, so
    // callers must check for a map.
    return (column > 0 && column < portMaps.length) ? portMaps[column] : null;
  }

  @Override
  public Object getValueFor(DataObject port, int column) {
    if (port == null) {
      return null;
    }
    if (column == 0) {
      return port.getName();
    }
    PortMap map = getPortMap(column);
    // Only port elements are read through the map; other objects go on to the checks below.
    if (map != null && port instanceof PortElement) {
      return map.getValue((PortElement) port);
    }
    // a port that is not an element of the definition shows its own direction and value
    if (port instanceof Port) {
      Port p = (Port) port;
      // Matches both "Master Direction" and "Slave Direction"; a null direction shows as an empty
      // string.
      if (columns[column].endsWith("Direction")) {
        return p.getDirection() != null ? p.getDirection().toString() : "";
      }
      if (columns[column].equals("Default Value")) {
        return p.getValueText();
      }
    }
    return "";
  }

  /** Edits are taken only when the editor is not read-only. */
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return !editor.readOnly && super.isCellEditable(rowIndex, columnIndex);
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    super.setValueAt(value, rowIndex, columnIndex);
    // Every cell edit marks the editor modified, whatever value was written.
    editor.setModified(true);
  }
}

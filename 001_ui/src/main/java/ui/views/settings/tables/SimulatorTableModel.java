package ui.views.settings.tables;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * The table of the simulators chosen in the settings: one row per simulator, by its display name.
 */
public class SimulatorTableModel extends DefaultTableModel {

  public SimulatorTableModel() {
    super(new Object[] {"Simulator"}, 0);
  }

  /** Appends a row for the simulator (its display name). */
  public void add(String simulatorName) {
    // Rows hold one String, so getSimulators can cast it back.
    addRow(new Object[] {simulatorName});
  }

  /** The display names of the simulators in the table, top to bottom. */
  public List<String> getSimulators() {
    List<String> names = new ArrayList<String>();
    for (int row = 0; row < getRowCount(); row++) {
      // This cast assumes rows were added through add.
      names.add((String) getValueAt(row, 0));
    }
    return names;
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    // Read-only: the list changes only through the dialogs.
    return false;
  }
}

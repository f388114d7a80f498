/*
 * Keeps a component's AXI interfaces as table rows, plus a module name that starts as the
 * component's display name. The rows are a cached copy: reload refills them from Peripheral and
 * fires a full data change, so a table shows added or removed interfaces only after reload runs.
 */
package ui.ipPackager.wizard;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.coregen.IpComponent;
import ui.data.coregen.NocComponent;
import ui.data.coregen.PeripheralInterfaceList;
import ui.ptgen.Peripheral;

/**
 * The interfaces of a new peripheral as rows (name, type, mode), and the name of the module that
 * the peripheral's top file declares (its display name).
 */
class PeripheralModel extends AbstractTableModel {

  private static final long serialVersionUID = 1L;

  private static final String[] COLUMNS = { "Name", "Interface Type", "Interface Mode" };

  private final IpComponent peripheral;
  private final List<NocComponent> interfaces = new ArrayList<NocComponent>();
  /**
   * setModuleName changes only this field, not the component's display name.
   */
  private String moduleName;

  PeripheralModel(IpComponent peripheral) {
    this.peripheral = peripheral;
    this.moduleName = peripheral.getDisplayName();
  }

  IpComponent getPeripheral() {
    return peripheral;
  }

  String getModuleName() {
    return moduleName;
  }

  void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }

  /** Reads the peripheral's AXI interfaces again. */
  void reload() {
    // Cleared first so interfaces gone from the peripheral leave the table instead of staying as
    // stale rows.
    interfaces.clear();
    PeripheralInterfaceList list = Peripheral.getAllAxiPeripheralInterfaces(peripheral);
    for (int i = 0; i < list.size(); i++) {
      interfaces.add(list.get(i));
    }
    fireTableDataChanged();
  }

  NocComponent getInterfaceAt(int row) {
    return interfaces.get(row);
  }

  @Override
  public int getRowCount() {
    return interfaces.size();
  }

  @Override
  public int getColumnCount() {
    return COLUMNS.length;
  }

  @Override
  public String getColumnName(int column) {
    return COLUMNS[column];
  }

  @Override
  public Object getValueAt(int row, int column) {
    NocComponent nif = interfaces.get(row);
    switch (column) {
    case 0: return nif.getName();
    case 1: return nif.getType();
    // Any column past 1 shows the mode, and any mode other than MODE_SLAVE reads "Master".
    default: return nif.getMode() == NocComponent.MODE_SLAVE ? "Slave" : "Master";
    }
  }
}

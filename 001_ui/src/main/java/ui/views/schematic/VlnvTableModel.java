/*
 * Read-only table model with two columns over the catalog items, sorted by VLNV key. The first
 * column shows the key and the second the trimmed description. The constructor also finds the row
 * of the dialog's existing interface. It reports that row through getSelectedIndex, which
 * PortTablePanel uses to select the row and scroll to it.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.views.catalog.CatalogItem;
import ui.boards.packager.catalog.CatalogLookup;

class VlnvTableModel extends AbstractTableModel {
  static final int COLUMN_VLNV = 0;
  static final int COLUMN_DESCRIPTION = 1;
  static final int COLUMN_RESERVED = 2;
  private final String[] columnNames = new String[]{"VLNV", "Description"};
  private ArrayList<CatalogItem> items = new ArrayList();
  /**
   * Stays -1 when there is no existing interface or none of the items has its key.
   */
  private int selectedIndex = -1;
  final CreateInterfaceDialog dialog;

  public VlnvTableModel(CreateInterfaceDialog dialog) {
    this.dialog = dialog;
    this.items = CatalogLookup.listItems(dialog.view);
    this.items.sort(new VlnvComparator(this, dialog));
    String selectedVlnvKey = "";
    if (dialog.existingInterface != null) {
      selectedVlnvKey = dialog.existingInterface.getVlnvKey();
    }

    // Scans the sorted rows and stops at the first key match. The counter is raised before the
    // comparison, so a match on the third row gives index 2.
    if (selectedVlnvKey.length() > 0) {
      int index = -1;
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
        CatalogItem item = (CatalogItem)iterator.next();
        ++index;
        if (item.getEntry().getVlnv().getKey().equals(selectedVlnvKey)) {
          this.selectedIndex = index;
          break;
        }
      }
    }

  }

  public int getSelectedIndex() {
    return this.selectedIndex;
  }

  @Override
  public int getRowCount() {
    return this.items.size();
  }

  @Override
  public int getColumnCount() {
    return 2;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // Column 0 gives the VLNV key. Any other index gives the description with surrounding
    // whitespace trimmed.
    return columnIndex == 0 ? this.items.get(rowIndex).getEntry().getVlnv().getKey() : this.items.get(rowIndex).getDescriptor().getDescription().trim();
  }

  @Override
  public String getColumnName(int column) {
    return column == 0 ? "VLNV" : "Description";
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    return String.class;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // No cell is ever editable, so the table only displays rows and lets one be selected.
    return false;
  }
}

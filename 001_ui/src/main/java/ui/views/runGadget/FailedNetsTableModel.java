package ui.views.runGadget;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The failed nets of a run's route report, one row each, as the Failed Nets tab of a run gadget
 * shows them: each row holds the comma-separated fields of one net. A row with fewer fields than
 * the widest row shows empty cells at its end.
 */
class FailedNetsTableModel extends AbstractTableModel {
  final RunGadgetView view;
  /**
   * The width of the widest row, as the caller counted it; rows may be shorter.
   */
  final int columnCount;
  final List<List<String>> rows;

  FailedNetsTableModel(RunGadgetView view, int columnCount, List<List<String>> rows) {
    this.view = view;
    this.columnCount = columnCount;
    this.rows = rows;
  }

  @Override
  public int getRowCount() {
    return rows.size();
  }

  @Override
  public int getColumnCount() {
    return columnCount;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    List<String> row = rows.get(rowIndex);
    // Cells past the row's end are empty, and fields are shown trimmed of surrounding spaces.
    return columnIndex < row.size() ? row.get(columnIndex).trim() : "";
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // Read-only: no cell can be edited.
    return false;
  }
}

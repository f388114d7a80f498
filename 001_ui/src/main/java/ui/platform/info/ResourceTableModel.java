package ui.platform.info;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.utils.collections.tuples.Pair;

/**
 * Two-column table of resource types and total counts, filled once by addRow.
 */
class ResourceTableModel extends AbstractTableModel {

  private static final int COLUMN_RESOURCE = 0;
  private static final int COLUMN_COUNT = 1;

  private ArrayList<Pair<String, String>> rows = new ArrayList<>();

  /**
   * Return the number of rows.
   * @return number of rows
   */
  @Override
  public int getRowCount() {
    return rows.size();
  }

  /**
   * Return the number of columns.
   * @return number of columns
   */
  @Override
  public int getColumnCount() {
    // Fixed at two columns, matching COLUMN_RESOURCE and COLUMN_COUNT.
    return 2;
  }

  /**
   * Return the value for a specified column and row.
   * @param row row to access
   * @param column column to access
   * @return value
   */
  @Override
  public Object getValueAt(int row, int column) {
    if (column == COLUMN_RESOURCE) {
      return rows.get(row).getFirst();
    } else if (column == COLUMN_COUNT) {
      return rows.get(row).getSecond();
    }
    // Any other column has no value.
    return null;
  }

  /**
   * Return the table column name.
   * @param column column to inspect
   */
  @Override
  public String getColumnName(int column) {
    if (column == COLUMN_RESOURCE) {
      return "Resource";
    } else if (column == COLUMN_COUNT) {
      // Counts are kept as text, exactly as read from the platform file.
      return "Total Count";
    }

    // Other columns fall back to the default spreadsheet style name.
    return super.getColumnName(column);
  }

  /**
   * Rows are appended in order with no duplicate check, and no table event is fired.
   */
  void addRow(Pair<String, String> row) {
    rows.add(row);
  }

}

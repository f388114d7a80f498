package ui.platform.info;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.utils.collections.tuples.Pair;

/**
 * Two-column table of clock names and frequencies, filled once by addRow.
 */
class ClockTableModel extends AbstractTableModel {

  private static final int COLUMN_NAME = 0;
  private static final int COLUMN_FREQUENCY = 1;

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
    // Fixed at two columns, matching COLUMN_NAME and COLUMN_FREQUENCY.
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
    if (column == COLUMN_NAME) {
      return rows.get(row).getFirst();
    } else if (column == COLUMN_FREQUENCY) {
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
    if (column == COLUMN_NAME) {
      return "Clock";
    } else if (column == COLUMN_FREQUENCY) {
      // The unit is only a header label; values are shown as given in the platform file.
      return "Frequency (MHz)";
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

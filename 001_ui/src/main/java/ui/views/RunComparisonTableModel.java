/*
 * Serves as a read-only table model with four String columns: step, option, run value and current
 * value. Rows are TableRow objects appended with addRow. Listeners are not stored, so a table is
 * not told about rows added after it has read the model.
 */
package ui.views;

import java.util.ArrayList;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Model for table view.
 */
class RunComparisonTableModel implements TableModel
{
  private final String[] columnNames = {"Step", "Option",
      "Run Value",
      "Current Value"};

  private ArrayList<TableRow> rows = new ArrayList<TableRow>();
  
  public RunComparisonTableModel() {
    super();
  }
  @Override
  public int getRowCount()
  {
    return rows.size();
  }

  @Override
  public int getColumnCount()
  {
    return columnNames.length;
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    return columnNames[columnIndex];
  }

  @Override
  public Class<?> getColumnClass(int columnIndex)
  {
    return String.class;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    // The column index is used directly as the value index, so each row needs a value for every
    // column.
    return rows.get(rowIndex).getValue(columnIndex);
  }

  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    // The value must be a String; it is inserted at the column index, shifting later values right
    // rather than replacing one, so row [a, b, c, d] with "x" at column 1 becomes [a, x, b, c, d].
    String value = (String)aValue;
    rows.get(rowIndex).insertValue(columnIndex, value);
  }

  @Override
  public void addTableModelListener(TableModelListener l)
  {
    // do nothing
  }

  @Override
  public void removeTableModelListener(TableModelListener l)
  {
    // do nothing
  }

  public void addRow(TableRow row)
  {
    rows.add(row);
  }
}

/*
 * Holds the ordered String values of one row of a RunComparisonTableModel. addValue appends a
 * value, and insertValue adds one at an index, shifting later values right.
 */
package ui.views;

import java.util.ArrayList;

class TableRow
{
  private ArrayList<String> values = new ArrayList<String>();
  
  public TableRow() {
  }
  
  public void addValue(String value) {
    values.add(value);
  }
  
  public void insertValue(int idx, String value) {
    values.add(idx, value);
  }
  
  public String getValue(int idx) {
    return values.get(idx);
  }
}

/*
 * Enum of the source table's columns with their display names. A static block records each
 * constant's position in declaration order and keeps the ordered list shared by the model, rows
 * and renderer.
 */
package ui.views.opensource;

import java.util.ArrayList;
import java.util.List;

public enum SourceColumn {

  NAME("Name"),
  PATH("Path")
  ;

  private static final List<SourceColumn> allColumns;

  static {
    int idx = 0;
    List<SourceColumn> cols = new ArrayList<>();
    for (SourceColumn column : SourceColumn.values()) {
      cols.add(column);
      // This gives NAME index 0 and PATH index 1.
      column.index = idx++;
    }
    allColumns = cols;
  }

  public static SourceColumn fromName(String name) {
    // Matches the constant name, so fromName("PATH") works while fromName("Path") throws
    // IllegalArgumentException.
    return SourceColumn.valueOf(SourceColumn.class, name);
  }

  private String m_name;
  private int index = -1;

  SourceColumn(String name) {
    m_name = name;
  }

  public java.lang.String getName() {
    return m_name;
  }

  public int getIndex() {
    return index;
  }

  public boolean isValid() {
    return getIndex() != -1;
  }

  public static List<SourceColumn> getColumns() {
    return allColumns;
  }

}

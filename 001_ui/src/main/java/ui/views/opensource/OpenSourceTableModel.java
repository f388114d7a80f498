/*
 * Table model for the source rows. Its columns mirror the SourceColumn list, and each is reported
 * as a String column.
 */
package ui.views.opensource;

import java.util.List;

import ui.utils.table.TableModelBase;

class OpenSourceTableModel extends TableModelBase {

  public OpenSourceTableModel(List<SourceTreeRow> rows) {
    super(rows);
  }

  @Override
  public int getColumnCount() {
    return SourceColumn.getColumns().size();
  }

  @Override
  public String getColumnName(int col) {
    // Indexes outside the column list get an empty header instead of an exception.
    if (col >= 0 && col < SourceColumn.getColumns().size()) {
      return SourceColumn.getColumns().get(col).getName();
    }
    return "";
  }

  @Override
  public Class getColumnClass(int c) {
    return String.class;
  }

}

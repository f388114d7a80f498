/*
 * Filter model for timing cells with NAME and IS_PRIMITIVE columns; fillRows turns each of these
 * that columnMap knows, plus every extra column, into a FilterEditor row.
 */
package ui.designanalysis;

import java.util.Collection;

import ui.boards.selection.Lane;
import ui.data.design.RowFilter;
import ui.filter.editor.FilterEditor;
import ui.views.ProjectView;

public class CellPropertyModel extends RowFilter {

  private static final String[] columnNames = {"NAME", "IS_PRIMITIVE"};

  public CellPropertyModel(ProjectView pview, Lane parent) {
    super(pview, parent);
  }

  @Override
  public String[] getColumnNames() {
    return columnNames;
  }

  @Override
  protected void fillRows(Collection<FilterEditor> set) {
    for (String columnName : getColumnNames()) {
      FilterEditor row = new FilterEditor(this, columnName);
      // An editor is built for each name, but only kept when columnMap has that column.
      if (columnMap.containsKey(columnName))
        set.add(row);
    }
    // Stays two even if fewer rows passed the check above.
    visibleColumns = 2;
    if (extraColumns.size() > 0) {
      for (String colName : extraColumns) {
        FilterEditor extra = new FilterEditor(this, colName);
        set.add(extra);
      }
    }
  }
}

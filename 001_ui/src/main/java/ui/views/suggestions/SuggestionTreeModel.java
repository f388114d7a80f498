package ui.views.suggestions;

import java.util.ArrayList;
import java.util.List;

import ui.utils.table.TableModelBase;

/**
 * The rows of one report of a QoR suggestions report: a column for each of the report's headers,
 * and, when its rows can be checked, the check box column right after the first. A column
 * headed "Notes" holds the user's notes and can be edited.
 */
public class SuggestionTreeModel extends TableModelBase<SuggestionRow> {

  private static final long serialVersionUID = 1L;

  public static final int CHECK_COLUMN = 1;
  private static final String NOTES_HEADER = "Notes";

  private final String reportKey;
  private final RqsData rqsData;
  private final List<String> columnNames = new ArrayList<>();
  private final boolean checkable;

  public SuggestionTreeModel(List<SuggestionRow> rows, String reportKey, RqsData rqsData) {
    super(rows);
    this.reportKey = reportKey;
    this.rqsData = rqsData;
    // The flag and the column names are read once here; results of a new run need a new model.
    this.checkable = rqsData.isCheckable(reportKey);
    columnNames.addAll(rqsData.getHeaders(reportKey));
    if (checkable) {
      // Math.min keeps the index in range when the report has no headers.
      columnNames.add(Math.min(CHECK_COLUMN, columnNames.size()), "");
    }
  }

  public String getReportKey() {
    return reportKey;
  }

  public RqsData getRqsData() {
    return rqsData;
  }

  @Override
  public int getColumnCount() {
    return columnNames.size();
  }

  @Override
  public String getColumnName(int column) {
    return (column >= 0 && column < columnNames.size()) ? columnNames.get(column) : "";
  }

  @Override
  public Class<?> getColumnClass(int column) {
    // Every other column, the notes included, holds text.
    return (checkable && column == CHECK_COLUMN) ? Boolean.class : String.class;
  }

  /** The column of the notes, or -1 when the report has none. */
  public int getNotesColumnIndex() {
    for (int i = 0; i < columnNames.size(); i++) {
      // Case is ignored and the first such header wins; the check column's empty header never
      // matches.
      if (NOTES_HEADER.equalsIgnoreCase(columnNames.get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // the first column of a report that was not fetched with it links to the objects of its rows
    return (checkable && columnIndex == CHECK_COLUMN) || columnIndex == getNotesColumnIndex()
        || (columnIndex == 0 && !rqsData.isPreFetched(reportKey));
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    SuggestionRow row = getRowAt(rowIndex);
    // Writing column 0 back with its own value, as the link editor does when it stops, is skipped,
    // so no update event fires.
    if (row != null && !(columnIndex == 0 && value != null && value.equals(row.getColumnValue(0)))) {
      row.setValueAt(value, columnIndex);
      fireTableRowsUpdated(rowIndex, rowIndex);
    }
  }
}

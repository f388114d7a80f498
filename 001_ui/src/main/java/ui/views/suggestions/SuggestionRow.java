package ui.views.suggestions;

import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * A row of a QoR suggestions table: the object that the row names (a suggestion, a timing path,
 * a congested window, a cell), the values of its columns, the cells linked to it (selected with
 * the row), and the id of the group of rows it belongs to.
 */
public class SuggestionRow extends ExpandableTableRow {

  private final DataObject object;
  private final List<Object> values;
  private List<Cell> linkedObjects = new ArrayList<>();
  private String groupId;

  public SuggestionRow(TableModelBase model, DataObject object, List<Object> values) {
    super(model);
    this.object = object;
    // The list must allow add and set, since setValueAt grows and changes it.
    this.values = values;
  }

  @Override
  public String getLabel(boolean fullName) {
    Object first = values.isEmpty() ? null : values.get(0);
    // The first value, else the object's text, else the empty text.
    return (first != null) ? first.toString() : (object == null ? "" : object.toString());
  }

  @Override
  public DataObject getSourceRow() {
    return object;
  }

  @Override
  public Object getCellValue(int column) {
    return getColumnValue(column);
  }

  /** The value of the column; the empty text past the row's values. */
  public Object getColumnValue(int column) {
    return (column < values.size()) ? values.get(column) : "";
  }

  /** Sets the value of the column; a check box value goes to the rows under this one too. */
  @Override
  public void setValueAt(Object value, int column) {
    // Pads with empty text up to the column: with 2 values, column 4 adds three.
    while (values.size() <= column) {
      values.add("");
    }
    values.set(column, value);
    // A check box value goes to every row below, down the whole subtree.
    if (value instanceof Boolean) {
      for (Object child : getChildren()) {
        if (child instanceof SuggestionRow) {
          ((SuggestionRow) child).setValueAt(value, column);
        }
      }
    }
    notifyCellUpdated(value, column);
  }

  public SuggestionRow getChildAt(int index) {
    // Every child must be a SuggestionRow, or the cast fails.
    return (SuggestionRow) getChildren().get(index);
  }

  public List<Cell> getLinkedObjects() {
    return linkedObjects;
  }

  public void setLinkedObjects(List<Cell> linkedObjects) {
    // Null becomes an empty list, so the getter never returns null.
    this.linkedObjects = (linkedObjects == null) ? new ArrayList<Cell>() : linkedObjects;
  }

  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }
}

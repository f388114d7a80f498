package ui.views.busdef.tables.rows;

import ui.data.prefs.DataObject;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * A row of a data tree table: one design object. Its cells come from the model when the model is a
 * PortTableModel, else the row shows the object's name in the first column.
 */
public class DataTreeRow extends ExpandableTableRow<DataTreeRow> {

  private final DataObject sourceRow;
  private boolean readOnly;

  public DataTreeRow(TableModelBase parentModel, DataObject sourceRow) {
    super(parentModel);
    this.sourceRow = sourceRow;
  }

  @Override
  public DataObject getSourceRow() {
    return sourceRow;
  }

  @Override
  public String getLabel(boolean fullName) {
    // A row without an object shows an empty label instead of failing on the null.
    if (sourceRow == null) {
      return "";
    }
    return fullName ? sourceRow.getPath() : sourceRow.getName();
  }

  @Override
  public Object getCellValue(int column) {
    // Only a PortTableModel knows the value of each column. Under any other model, column 0 shows
    // the name and the other columns stay empty.
    if (parentModel instanceof PortTableModel) {
      return ((PortTableModel) parentModel).getValueFor(sourceRow, column);
    }
    return column == 0 ? getLabel(false) : null;
  }

  /** Whether the cells of the row can be edited: not in a read-only row, nor in the name column. */
  @Override
  public boolean isCellEditable(int column) {
    if (readOnly || column == 0) {
      return false;
    }
    if (parentModel instanceof PortTableModel) {
      // The port map is what an edit is written through, so a column without one cannot be edited.
      return ((PortTableModel) parentModel).getPortMap(column) != null;
    }
    return false;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  @Override
  public boolean isLeafRow() {
    // A row with no children is a leaf, even one that could later be expanded.
    return !hasChildren();
  }
}

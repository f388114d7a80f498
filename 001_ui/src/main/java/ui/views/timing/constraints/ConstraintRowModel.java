package ui.views.timing.constraints;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;

/**
 * The table of the constraints of one command type: one row per constraint, in the order of the
 * constraint set, with its position, its command and whether it is valid.
 */
public class ConstraintRowModel extends AbstractTableModel {

  private static final long serialVersionUID = 1L;

  /**
   * These indices must match the order of COLUMNS.
   */
  static final int COL_POSITION = 0;
  static final int COL_COMMAND = 1;
  static final int COL_STATUS = 2;
  private static final String[] COLUMNS = {"Position", "Command", "Status"};

  private final CommandType type;
  private final List<Constraint> constraints = new ArrayList<>();

  public ConstraintRowModel(CommandType type) {
    this.type = type;
  }

  public CommandType getType() {
    return type;
  }

  public int getConstraintCount() {
    return constraints.size();
  }

  public Constraint getConstraintAt(int row) {
    return (row >= 0 && row < constraints.size()) ? constraints.get(row) : null;
  }

  public int indexOf(Constraint constraint) {
    for (int i = 0; i < constraints.size(); i++) {
      if (same(constraints.get(i), constraint)) {
        return i;
      }
    }
    return -1;
  }

  private static boolean same(Constraint a, Constraint b) {
    // Constraints match when they are the same object or have the same handle, so a fresh object
    // for a listed constraint replaces its row instead of adding one.
    return a == b || (a != null && b != null && a.getHandle() == b.getHandle());
  }

  /**
   * Adds the constraint as the last row (a constraint that is there already is updated instead).
   *
   * @param selected unused by the model: the panel selects the row
   * @param sync whether the table hears of the row at once
   */
  public void addConstraint(Constraint constraint, boolean selected, boolean sync) {
    int index = indexOf(constraint);
    if (index >= 0) {
      constraints.set(index, constraint);
      // Without sync the table is not told of the change and hears of it only from a later event.
      if (sync) {
        fireTableRowsUpdated(index, index);
      }
      return;
    }
    constraints.add(constraint);
    if (sync) {
      // With 3 rows already, the new row has index 3, and only that row is announced.
      fireTableRowsInserted(constraints.size() - 1, constraints.size() - 1);
    }
  }

  /** Takes the constraint out of the table. */
  public void removeConstraint(Constraint constraint) {
    int index = indexOf(constraint);
    if (index >= 0) {
      constraints.remove(index);
      // The table is always told here, unlike in addConstraint, which depends on sync.
      fireTableRowsDeleted(index, index);
    }
  }

  /** The constraint was deleted from the constraint set: its row goes. */
  public void deleteConstraint(Constraint constraint) {
    removeConstraint(constraint);
  }

  /** The constraint changed in place: its row is drawn again. */
  public void updateConstraint(Constraint constraint) {
    int index = indexOf(constraint);
    if (index >= 0) {
      constraints.set(index, constraint);
      fireTableRowsUpdated(index, index);
    }
  }

  /** The constraint was edited: its row shows the new command (added when it is new). */
  public void editConstraint(Constraint constraint) {
    if (indexOf(constraint) >= 0) {
      updateConstraint(constraint);
    } else {
      addConstraint(constraint, false, true);
    }
  }

  /** Moves the constraint's row to the index. */
  public void reorderConstraint(Constraint constraint, int newIndex) {
    int index = indexOf(constraint);
    if (index < 0) {
      return;
    }
    constraints.remove(index);
    // The index is clamped after the removal. With 5 rows, a move to 9 lands at 4 (the last row),
    // and a negative index lands at 0.
    int target = Math.max(0, Math.min(newIndex, constraints.size()));
    constraints.add(target, constraint);
    // The whole table is redrawn, since every row between the old and new places shifts.
    fireTableDataChanged();
  }

  public void clear() {
    constraints.clear();
    fireTableDataChanged();
  }

  @Override
  public int getRowCount() {
    return constraints.size();
  }

  @Override
  public int getColumnCount() {
    return COLUMNS.length;
  }

  @Override
  public String getColumnName(int column) {
    return COLUMNS[column];
  }

  @Override
  public Object getValueAt(int row, int column) {
    // The row must be in range; get throws otherwise, unlike getConstraintAt.
    Constraint constraint = constraints.get(row);
    switch (column) {
      case COL_POSITION:
        // Position is the constraint's own index, not its row number in this table.
        return constraint.getIndex();
      case COL_COMMAND:
        return constraint.getCmdStr();
      case COL_STATUS:
        return constraint.getStatus().isValid() ? "Valid" : "Invalid";
      default:
        return null;
    }
  }
}

package ui.views.table;

import java.io.Serializable;
import java.util.EventObject;

/**
 * The part of a cell editor that moves the value between the cell and the editing component, as
 * the delegate of Swing's DefaultCellEditor does: it shows the cell's value, gives the edited value
 * back, and says when a click starts editing.
 */
abstract class EditorBase implements Serializable {

  /** The editor that the delegate works for. */
  protected final FileCellEditor owner;

  EditorBase(FileCellEditor owner) {
    this.owner = owner;
  }

  /** Shows the cell's value in the editing component. */
  public abstract void setValue(Object value);

  /** The value that the editing component holds now. */
  public abstract Object getCellEditorValue();

  /** A single click starts editing. */
  public boolean isCellEditable(EventObject event) {
    return true;
  }

  /**
   * Every hook below accepts, so by default stopping and cancelling depend only on
   * AbstractCellEditor.
   */
  public boolean shouldSelectCell(EventObject event) {
    return true;
  }

  public boolean startCellEditing(EventObject event) {
    return true;
  }

  public boolean stopCellEditing() {
    return true;
  }

  public void cancelCellEditing() {
  }
}

package ui.common.table.selection;

import java.lang.ref.WeakReference;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;

/**
 * The row selection model of a table whose rows show as selected when their objects are selected
 * elsewhere (in the selection of the view that owns the table): the subclass says which rows
 * (isSelectedIndex). The rows clicked in the table are kept as in any selection model
 * (isRowSelected).
 */
public abstract class TableSelection extends DefaultListSelectionModel {

  private static final long serialVersionUID = 1L;

  /** The view (or panel) whose selection decides which rows show as selected. */
  protected final Object owner;

  /** The table whose rows the model selects; held weakly so the model does not keep it alive. */
  protected final WeakReference<JTable> tableRef;

  protected TableSelection(Object owner, JTable table) {
    this.owner = owner;
    this.tableRef = new WeakReference<JTable>(table);
  }

  /** Whether the row shows as selected. */
  @Override
  public abstract boolean isSelectedIndex(int row);

  /** Whether the row was selected in the table itself (clicked, or selected by a key). */
  protected boolean isRowSelected(int row) {
    // The plain selection of the model, which the override of isSelectedIndex hides; a subclass
    // can combine it with the selection elsewhere.
    return super.isSelectedIndex(row);
  }

  /** Shows the rows again after the selection they follow changed. */
  public void refresh() {
    JTable table = tableRef.get();
    if (table != null) {
      // A repaint is enough, since painting asks isSelectedIndex for each row again; a collected
      // table is skipped.
      table.repaint();
    }
  }
}

package ui.common.table.selection;

import javax.swing.JTable;

/**
 * A row selection model that adds the rows whose objects are selected elsewhere to the rows
 * selected in the table itself: see TableSelection.
 */
public abstract class TableRowSelection extends TableSelection {

  private static final long serialVersionUID = 1L;

  protected TableRowSelection(Object owner, JTable table) {
    // Adds nothing to TableSelection; a subclass still decides isSelectedIndex.
    super(owner, table);
  }
}

/*
 * Decides whether a table row is drawn as selected by combining the table's own row selection with
 * the host's shared selection.
 */
package ui.views.schematic;

import javax.swing.JTable;

import ui.common.table.selection.TableRowSelection;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.design.Connection;

class SelectedRowTableA extends TableRowSelection
{
  final ViewCommands owner;
  
  
  SelectedRowTableA(ViewCommands outer, JTable table)
  { super(outer, table);
    owner = outer;
  }
  
  @Override
  public boolean isSelectedIndex(int row)
  { boolean b_Match = false;
    CellSelection selection = owner.host.getSelection();
    if (null == selection)
      return(b_Match);
    // With no shared selection, no table, or a row outside 0 to rowCount - 1, the result is false
    // even if the table itself marks that row.
    JTable table = tableRef.get();
    if (null != table)
    { if ((row < 0) || (row >= table.getRowCount()))
        return(b_Match);
    }
    else
      return(b_Match);
    DataObject item = owner.itemAt(row);
    if (item instanceof Connection)
    { // Check for local selection
      b_Match = selection.isSelected(item);
      
      // A selected connection whose selection is overridden is treated as not matching, though the
      // table's own row selection can still mark it.
      if (b_Match)
        if (selection.isOverridden(item))
          // An overridden selection does not count
          b_Match = false;
    }
    // Any other row is matched against the selection directly
    else if (null != item)
      b_Match = selection.isSelected(item);
    
    // The row counts as selected if either the table marks it or the shared selection matches it.
    return(isRowSelected(row) || b_Match);
  }
}

/*
 * Decides whether a table row is drawn as selected from the host's shared selection alone. The
 * table's own row selection is not consulted, so this gives a different result from the
 * row-selection variant.
 */
package ui.views.schematic;

import javax.swing.JTable;

import ui.common.table.selection.TableSelection;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.design.Connection;

class SelectedRowTableE extends TableSelection
{
  final ViewCommands owner;
  
  
  public SelectedRowTableE(ViewCommands pi_Outer, JTable poTable)
  { super(pi_Outer, poTable);
    owner = pi_Outer;
  }
  
  @Override
  public boolean isSelectedIndex(int row)
  { boolean b_Match = false;
    CellSelection selection = owner.host.getSelection();
    if (null == selection)
      return b_Match;
    // With no table, or a row outside 0 to rowCount - 1, the result is false.
    JTable table = tableRef.get();
    if (null != table)
    { if ((row < 0) || row >= table.getRowCount())
        return b_Match;
    }
    else
      return b_Match;
    DataObject poItem = owner.itemAt(row);
    if (poItem instanceof Connection)
    { // Check for local selection
      b_Match = selection.isSelected(poItem);
      
      // A selected connection whose selection is overridden counts as not selected.
      if (b_Match)
        if (selection.isOverridden(poItem))
          // An overridden selection does not count
          b_Match = false;
    }
    // Any other row is matched against the selection directly
    else if (null != poItem)
      b_Match = selection.isSelected(poItem);
    
    // Only the shared-selection match decides the result.
    return b_Match;
  }
}

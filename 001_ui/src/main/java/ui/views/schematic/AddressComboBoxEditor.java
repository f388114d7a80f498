/*
 * Combo-box cell editor for the Range column of the address map table. createModel fills the list
 * with the row segment's range choices and preselects the value the row shows in column 4.
 * onItemChanged gives the picked item to that row's setRange and then ends the edit.
 */
package ui.views.schematic;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import ui.data.addr.Connection2;
import ui.utils.swing.celleditor.ComboCellEditor;

class AddressComboBoxEditor extends ComboCellEditor
{
  final ViewCommands owner;
  
  
  AddressComboBoxEditor(ViewCommands outer)
  { super();
    owner = outer;
  }
  
  @Override
  protected void onItemChanged(int row, int column, Object item)
  {
    if ((row == -1) || (column == -1))
    { // No cell is being edited
      return;
    }
    
    // Marks the editor as no longer editing a cell before the range update runs.
    this.column = -1;
    this.row = -1;
    
    // The view row index is first mapped through any wrapping table models to the row of the
    // underlying tree model.
    row = TableModelWrapperUtils.getActualRowAt(owner.table.getModel(), row);
    AddressMapRow conn = (AddressMapRow)owner.treeModel.getRow(row);
    conn.setRange(item);
    
    stopCellEditing();
  }
  
  @Override
  protected ComboBoxModel createModel(int row)
  {
    row = TableModelWrapperUtils.getActualRowAt(owner.table.getModel(), row);
    Connection2 connection = (Connection2)((AddressMapRow)owner.treeModel.
                                                         getRow(row)).getSourceRow();
    DefaultComboBoxModel comboModel = new DefaultComboBoxModel(connection.getSegment().getRangeChoices().toArray());
    comboModel.setSelectedItem(owner.treeModel.getRow(row).getCellValue(4));
    return(comboModel);
  }
}

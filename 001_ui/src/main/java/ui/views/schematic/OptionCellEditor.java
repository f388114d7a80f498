/*
 * Combo box editor for a segment's range cell in the address table that offers the segment's valid
 * ranges and applies the chosen one to its row.
 */
package ui.views.schematic;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import ui.data.addr.AddrSegment;
import ui.utils.swing.celleditor.ComboCellEditor;

class OptionCellEditor extends ComboCellEditor {
   final AddressTreeTablePanel panel;

   OptionCellEditor(AddressTreeTablePanel panel) {
      this.panel = panel;
   }

   protected void onItemChanged(int row, int col, Object object) {
      if (row == -1 || col == -1) {
         return;
      }

      this.row = -1;
      this.column = -1;

      // The view row is mapped through the table's wrapper models to the underlying row before the
      // row model is asked for it.
      int actualRow = TableModelWrapperUtils.getActualRowAt(this.panel.table.getModel(), row);
      AddressBlockItem r = (AddressBlockItem)this.panel.rowModel.getRowAt(actualRow);
      r.applyRange(object);
      this.stopCellEditing();
   }

   protected ComboBoxModel createModel(int row) {
      int actualRow = TableModelWrapperUtils.getActualRowAt(this.panel.table.getModel(), row);
      AddressBlockItem r = (AddressBlockItem)this.panel.rowModel.getRowAt(actualRow);
      AddrSegment segment = (AddrSegment)r.getSourceRow();
      Object[] ranges = segment.getValidRanges().toArray();
      DefaultComboBoxModel model = new DefaultComboBoxModel(ranges);
      // The row's current value in column 4, the Range column, is preselected.
      model.setSelectedItem(this.panel.rowModel.getRowAt(actualRow).getCellValue(4));
      return model;
   }
}

/*
 * Combo-box cell editor for the ORDER column that offers only the choices Early and Late.
 */
package ui.export.wizard;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.views.cells.ComboBoxCellEditor;

class OrderCellEditor extends ComboBoxCellEditor
{

   final ConstraintTableModel owner;
   
   OrderCellEditor(ConstraintTableModel owner)
   {
      this.owner = owner;
   }

   @Override
   public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                int row, int column)
   {
      Component comp = super.getTableCellEditorComponent(table, value,
         isSelected, row, column);
      // Applies only when the base editor returns a JComboBox. The model is rebuilt on every edit
      // start, and the cell's current value is then selected in it.
      if (comp instanceof JComboBox) {
         ((JComboBox)comp).setModel(new DefaultComboBoxModel(new String[] {"Early", "Late"}));
         ((JComboBox)comp).setSelectedItem(value);
      }

      return comp;
   }

}

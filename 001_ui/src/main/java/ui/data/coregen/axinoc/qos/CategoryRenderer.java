/*
 * Combo-box cell that draws a NocParamTable category cell; its value-set hook is empty, so showing
 * a value triggers nothing.
 */
package ui.data.coregen.axinoc.qos;

import ui.utils.gui.table.cells.ComboBoxCell;

class CategoryRenderer extends ComboBoxCell {
   final NocParamTable table;

   CategoryRenderer(NocParamTable table, Object[] values) {
      super(values);
      this.table = table;
   }

   @Override
   public void onValueSet() {
   }
}

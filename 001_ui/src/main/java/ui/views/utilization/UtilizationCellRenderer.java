package ui.views.utilization;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import ui.views.ratio.UtilizationMath;

/**
 * Renders a number column of the utilization table (used, available, percent): right aligned, a
 * fractional count with the resource number format.
 */
class UtilizationCellRenderer extends DefaultTableCellRenderer {

   UtilizationCellRenderer() {
      setHorizontalAlignment(SwingConstants.TRAILING);
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
         int row, int column) {
      Object text = value;
      // Only fractional values get the resource number format; integers and text pass through
      // unchanged, so counts keep their plain form.
      if (value instanceof Float || value instanceof Double) {
         text = UtilizationMath.numberFormat(false).format(((Number) value).doubleValue());
      }
      return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
   }
}

/*
 * Cell renderer for the kernel arguments table that keeps the base renderer's output but swaps in
 * the shared table font; KernelTable uses it for the offset, host offset, range and base columns.
 */
package app.galmevel;

import java.awt.Component;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.swing.SwingUtils;

class KernelCellRenderer extends BaseCellRenderer
{
   final KernelTable table;
   KernelCellRenderer(KernelTable table, CellRenderContext p)
   {
      super(p);
      this.table = table;
   }
   
   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
   {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      setFont(SwingUtils.getTableFont());      
      return this;
   }   
}

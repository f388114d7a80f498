/*
 * Data table for the kernel arguments panel that reads its column settings under a fixed resource
 * key and chooses a renderer for each column.
 */
package app.galmevel;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.swing.render.IndentTableCellRenderer;
import ui.utils.table.DataTable;

class KernelTable extends DataTable
{
   final KernelArgsPanel panel;
   KernelTable(KernelArgsPanel panel, Resource resource)
   {
      super(resource);
      this.panel = panel;
   }

   @Override
   public String getResourceKey()
   {
      return "NOC_QOS_COLS";
   }
   
   @Override
   public TableCellRenderer getCellRenderer(int column)
   {
      // Range, offset, base and host offset columns get the table font
      if (column == 8 || column == 3 || column == 10 || column == 4)
      {
         // A new renderer is built on each call, and all other columns use the indenting renderer
         // with the panel as context.
         return new KernelCellRenderer(this, panel);
      }
      else 
      {
         return new IndentTableCellRenderer(panel);
      }
   }
}

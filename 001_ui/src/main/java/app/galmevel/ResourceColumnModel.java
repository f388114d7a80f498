/*
 * Table view for ComputeUnitResourceTable that reads its column settings under a fixed resource
 * key.
 */
package app.galmevel;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

class ResourceColumnModel extends BaseTable
{
   final ComputeUnitResourceTable table;

   ResourceColumnModel(ComputeUnitResourceTable table, Resource resource)
   {
      super(resource);
      this.table = table;
   }

   @Override
   public String getResourceKey()
   {
      return "FRANK_CU_RESOURCE_COL";
   }

   @Override
   public TableCellRenderer getCellRenderer(int column)
   {
      // A fresh ResourceCellRenderer serves every column, with the owning panel as its render
      // context.
      return new ResourceCellRenderer(this, table);
   }
}

/*
 * Table for constraint-file rows that picks a renderer and editor for each column from
 * PlatformFileColumn. Boolean columns draw with ProhibitRenderer, the ORDER column draws with
 * PortsRenderer and edits through OrderCellEditor, and every other column falls back to the base
 * table.
 */
package ui.export.wizard;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;
import ui.views.cells.PortsRenderer;
import ui.views.cells.ProhibitRenderer;

class ConstraintTableModel extends BaseTable
{

   final ConstraintFileTable table;

   ConstraintTableModel(ConstraintFileTable table,
                        TableModel dm, Resource toolTips)
   {
      super(dm, toolTips);
      this.table = table;
   }

   @Override
   public TableCellRenderer getColumnRenderer(int column)
   {
      // The Boolean test runs first, so a Boolean-typed ORDER column would get ProhibitRenderer.
      if (PlatformFileColumn.forColumn(column).getType() == Boolean.class)
         return new ProhibitRenderer();
      else if (PlatformFileColumn.forColumn(column) == PlatformFileColumn.ORDER)
         return new PortsRenderer();
      else
         return super.getColumnRenderer(column);
   }

   @Override
   public TableCellEditor getColumnEditor(int column)
   {
      // A new OrderCellEditor is created on each call.
      if (PlatformFileColumn.forColumn(column) == PlatformFileColumn.ORDER)
         return new OrderCellEditor(this);
      else
         return super.getColumnEditor(column);
   }


}

/*
 * Table used by the tree table view. It reaches the view's model, settings and listener through
 * the panel passed at construction. It forwards each selection change to the view's listener as a
 * row label and a row object. It picks editors and renderers per column from the model's column
 * flags, and builds tooltips from the model for cells that are not selectable.
 */
package ui.utils.swing.actions;

import java.awt.event.MouseEvent;

import ui.frmwork.resources.Resource;
import ui.panel.grid.selection.IndexConverter;
import ui.panel.selection.LowCapRenderer;
import ui.utils.table.DataTable;
import ui.utils.StringUtils2;
import ui.utils.swing.linkrender.ColumnCellRenderer;
import ui.utils.swing.linkrender.LinkCellEditorRenderer;
import ui.utils.swing.actions.table.TreeRow;

class TreeTable2 extends DataTable
{
   final TreeTableView treePanel;
   
   TreeTable2(TreeTableView panel, Resource resource)
   {
      super(resource);
      treePanel = panel;
   }
   
   /**
    * Changes the selection and notifies the listener about the selected row.
    *
    * @param rowIndex the row index
    * @param columnIndex the column index
    * @param toggle true to toggle the selection
    * @param extend true to extend the selection
    */
   @Override
   public void changeSelection(int rowIndex, int columnIndex, 
                               boolean toggle, boolean extend)
   {
      // The base selection runs first, so the table's own selection is updated even when no
      // listener is set.
      super.changeSelection(rowIndex, columnIndex, toggle, extend);
      if (treePanel.listener == null)
         return;

      // The view row is converted to a model row, so the label and row come from the model even
      // when the table is sorted.
      int rowIx0 = IndexConverter.getRowIndex(treePanel.getTable(),
                                              rowIndex);
      String dbTable = treePanel.treeModel.getRowLabel(rowIx0);
      // An empty label skips revealTable, but onLoaded is still called with the row.
      if (dbTable.isEmpty() == false)
      {
         treePanel.listener.revealTable(dbTable);
      }
            
      TreeRow br = (TreeRow) treePanel.treeModel.getRow( rowIx0 );
      treePanel.listener.onLoaded(br);
   }
      
   @Override
   public javax.swing.table.TableCellEditor getCellEditor(int column)
   {
      // Locked columns get a new link editor on each call.
      if (treePanel.treeModel.isColumnLocked(column))
      {
         return new LinkCellEditorRenderer(treePanel, treePanel.treeModel);
      }      
      else return super.getCellEditor(column);
   }

   @Override
   public javax.swing.table.TableCellRenderer getCellRenderer(int column)
   {
      // The boolean check comes first, so a column that is both boolean and locked gets the
      // low-cap renderer, not the link renderer.
      if (treePanel.treeModel.isBooleanColumn(column))
         return new LowCapRenderer(treePanel);
      if (treePanel.treeModel.isColumnLocked(column))
      {
         return new LinkCellEditorRenderer(treePanel, treePanel.treeModel);
      }         
      else return new ColumnCellRenderer(treePanel, treePanel.treeModel);
   }

   @Override
   public String getToolTipText(MouseEvent e)
   {
      int row = IndexConverter.getRowIndex(treePanel.getTable(), this.rowAtPoint(e.getPoint()));
      int col = IndexConverter.getColumnIndex(treePanel.getTable(), this.columnAtPoint(e.getPoint()));
      // Selectable cells yield an empty string here, so they always fall back to the base table's
      // tooltip.
      String s = treePanel.treeModel.isCellSelectable(row, col) ? "" : 
                                                        treePanel.treeModel.getCellTooltip(row, col);
      if (!s.isEmpty())
      {
         int i = treePanel.treeSettings.getTooltipMaxLength();
         // A maximum length of zero or less leaves the model tooltip at full length.
         if (i > 0)
            s = StringUtils2.truncateText(s, i, 0, true);
      }
      else
      {
         s = super.getToolTipText(e);
      }
      return s;
   }
}

/*
 * Table that builds a new renderer and editor for each cell request according to the column: plain
 * text for the name, and combo boxes for protocol, clock and category. Clock and category choices
 * are copied from the panel's current clockNames and categories on every call, so a reload shows
 * up at the next request.
 */
package ui.data.coregen.axinoc.qos;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;
import ui.views.cells.TextCellEditor;
import ui.views.cells.TextCellRenderer;

class NocParamTable extends BaseTable {
   final NocParamPanel panel;

   NocParamTable(NocParamPanel panel, TableModel model, Resource resource) {
      super(model, resource);
      this.panel = panel;
   }

   @Override
   public TableCellRenderer getCellRenderer(int row, int column) {
      Object renderer = null;
      // Column 0 also serves the single column of clocks mode.
      switch(column) {
      case 0:
         renderer = new TextCellRenderer();
         break;
      case 1:
         renderer = new ProtocolRenderer(this, NocParamPanel.PROTOCOLS);
         break;
      case 2:
         renderer = new ClockRenderer(this, this.panel.clockNames.toArray());
         break;
      case 3:
         renderer = new CategoryRenderer(this, this.panel.categories.values().toArray());
         break;
      // Only columns past the fourth fall back to the base table.
      default:
         renderer = super.getCellRenderer(row, column);
      }

      return (TableCellRenderer)renderer;
   }

   @Override
   public TableCellEditor getCellEditor(int row, int column) {
      Object editor = null;
      switch(column) {
      case 0:
         editor = new TextCellEditor();
         break;
      case 1:
         editor = new ProtocolEditor(this, NocParamPanel.PROTOCOLS);
         break;
      case 2:
         editor = new ClockEditor(this, this.panel.clockNames.toArray());
         break;
      case 3:
         editor = new CategoryEditor(this, this.panel.categories.values().toArray());
         break;
      default:
         editor = super.getCellEditor();
      }

      return (TableCellEditor)editor;
   }
}

/*
 * Column layout of the slave address table: six String columns from Cell to High Address, starting
 * with an empty row list.
 */
package ui.views.schematic;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;

import ui.utils.table.TableModelBase;

public class SlaveAddressTableModel extends TableModelBase<ViewNode> implements ColumnDraggableSupport {
   public SlaveAddressTableModel() {
      super(new ArrayList());
   }

   public int getColumnCount() {
      return 6;
   }

   public boolean isColumnDraggable(int columnIndex) {
      // Column 0, Cell, stays in place, and the others can be dragged.
      return columnIndex != 0;
   }

   public String getColumnName(int columnIndex) {
      switch(columnIndex) {
      case 0:
         return "Cell";
      case 1:
         return "Slave Interface";
      case 2:
         return "Slave Segment";
      case 3:
         return "Offset Address";
      case 4:
         return "Range";
      case 5:
         return "High Address";
      default:
         // Indexes outside 0 to 5 are named "Unknown" here and use the base class's column type.
         return "Unknown";
      }
   }

   public Class<?> getColumnClass(int columnIndex) {
      switch(columnIndex) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
         return String.class;
      default:
         return super.getColumnClass(columnIndex);
      }
   }
}

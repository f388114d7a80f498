/*
 * Table row for one master block. Its label is "External Masters" for the design's
 * external-masters object, and the design's label for the block otherwise.
 */
package ui.views.schematic;

import ui.data.prefs.DataObject;
import ui.data.addr.BlockObject;
import ui.data.Design;
import ui.data.addr.DesignItem;

public class MasterNode extends ViewNode {
   private BlockObject master;
   final AddressTreeTablePanel panel;

   public MasterNode(AddressTreeTablePanel panel, BlockObject master) {
      super(panel);
      this.panel = panel;
      this.master = master;
   }

   public String getLabel(boolean countPossible) {
      if (this.panel.owner.getDesign().getExternalMasters().equals(this.master)) {
         return "External Masters";
      }
      return Design.getLabel((DesignItem) this.master);
   }

   public Object getCellValue(int col) {
      // Column 0 returns the node itself for the label, columns 1 to 5 are blank, and any other
      // index gives null.
      switch(col) {
      case 0:
         return this;
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
         return "";
      default:
         return null;
      }
   }

   public DataObject getSourceRow() {
      return this.master;
   }

   public boolean isLeafRow() {
      return true;
   }
}

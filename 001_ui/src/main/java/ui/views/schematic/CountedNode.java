/*
 * Table row for a folder of items, labeled with the folder's name.
 */
package ui.views.schematic;

import ui.data.prefs.DataObject;
import ui.data.common.Folder;

public class CountedNode extends ViewNode {
   Folder group;
   final AddressTreeTablePanel panel;

   public CountedNode(AddressTreeTablePanel panel, Folder group) {
      super(panel);
      this.panel = panel;
      this.group = group;
   }

   public String getLabel(boolean countPossible) {
      int count = this.group.getCount();
      String name = this.group.getName();

      // The count is appended only when allowed and non-negative. For example, "Pins" with 3 gives
      // "Pins (3)", while a count of -1 leaves the bare name.
      if (countPossible && count >= 0) {
         name = name + " (" + count + ")";
      }

      return name;
   }

   public Object getCellValue(int col) {
      return col == 0 ? this : "";
   }

   public boolean isLeafRow() {
      return true;
   }

   public DataObject getSourceRow() {
      return this.group;
   }
}

/*
 * Table row for a list of master connections: one master is used directly, and any other count is
 * gathered into a named folder.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.design.Connection;
import ui.data.common.Folder;

public class MultiMasterNode extends ViewNode {
   private Connection singleMaster;
   private Folder multiGroup;
   final AddressTreeTablePanel panel;

   public MultiMasterNode(AddressTreeTablePanel panel, ArrayList masters) {
      super(panel);
      this.panel = panel;
      String names;
      // With exactly one master, that connection is kept as is and its name becomes the label.
      if (masters.size() == 1) {
         this.singleMaster = (Connection)masters.get(0);
      } else {
         // Names are joined with single spaces. For example, masters a and b give "Multiple master
         // interfaces: a b", and an empty list gives "Multiple master interfaces: None".
         names = masters.size() == 0 ? "None" : "";
         String name;
         for(Iterator iterator = masters.iterator(); iterator.hasNext(); names = names + name) {
            Connection master = (Connection)iterator.next();
            if (names.length() > 0) {
               names = names + " ";
            }

            name = master.getName();
         }

         name = "Multiple master interfaces";
         this.multiGroup = new Folder(BlockKinds.RSB_MASTER_PINS, "Multiple master interfaces: " + names);
         this.multiGroup.addItems(masters.iterator());
      }

   }

   public String getLabel(boolean countPossible) {
      return this.singleMaster != null ? this.singleMaster.getName() : this.multiGroup.getName();
   }

   public Object getCellValue(int col) {
      return col == 0 ? this : "";
   }

   public boolean isLeafRow() {
      return true;
   }

   public DataObject getSourceRow() {
      // Returns whichever of the two fields the constructor set, and exactly one of them is
      // non-null.
      return this.singleMaster != null ? (DataObject) this.singleMaster : this.multiGroup;
   }
}

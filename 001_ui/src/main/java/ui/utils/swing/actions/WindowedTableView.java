/*
 * Table view whose owner window is looked up from the report view each time it is asked for, so a
 * later setOwnerWindow call on the report reaches views that already exist.
 */
package ui.utils.swing.actions;

import java.awt.Window;

import ui.DockableMainPanel;
import ui.frmwork.resources.Resource;
import ui.utils.swing.spec.TableSpec;

class WindowedTableView extends TreeTableView {
   final ErrorView owner;

   WindowedTableView(ErrorView owner, ErrorView parent, DockableMainPanel workspace, TableSpec section, boolean pickFinal, Resource resource) {
      super(parent, workspace, section, pickFinal, resource);
      // The superclass constructor does not call getOwnerWindow, which reads this field.
      this.owner = owner;
   }

   @Override
   protected Window getOwnerWindow() {
      return this.owner.ownerWindow;
   }
}

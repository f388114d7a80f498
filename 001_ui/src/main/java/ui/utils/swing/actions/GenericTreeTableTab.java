/*
 * Tab panel for the report view whose refresh hook goes to the owner's refreshTree, which reloads
 * every table view and then revalidates and repaints the tabs.
 */
package ui.utils.swing.actions;

import ui.utils.swing.tabs.TabbedPanel;
import ui.views.ContentView;

class GenericTreeTableTab extends TabbedPanel {
   final ErrorView owner;

   GenericTreeTableTab(ErrorView owner, ContentView host, int selectInitialTab, boolean cleanupOnCloseAll, ui.utils.swing.tabs.CloseHandler onClose, ui.frmwork.resources.Resource helpKey) {
      super(host, selectInitialTab, cleanupOnCloseAll, onClose, helpKey);
      // The superclass constructor does not call onRefresh, which reads the owner.
      this.owner = owner;
   }

   @Override
   protected void onRefresh() {
      this.owner.refreshTree();
   }
}

package ui.utils.swing.actions;

import ui.utils.swing.tabs.TabbedPanel;
import ui.views.ContentView;

/**
 * Tab panel that refreshes its owning view's tree on refresh.
 */
class GenericTreeTableTab extends TabbedPanel {
   final ErrorView owner;

   GenericTreeTableTab(ErrorView owner, ContentView host, int selectInitialTab, boolean cleanupOnCloseAll, ui.utils.swing.tabs.CloseHandler onClose, ui.frmwork.resources.Resource helpKey) {
      // Set before super(...) so an override reached from the superclass constructor already sees
      // the owner.
      this.owner = owner;
      super(host, selectInitialTab, cleanupOnCloseAll, onClose, helpKey);
   }

   @Override
   protected void onRefresh() {
      this.owner.refreshTree();
   }
}

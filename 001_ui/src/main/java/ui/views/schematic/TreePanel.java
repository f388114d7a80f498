/*
 * Panel that places the owner's check tree in a scroll pane and exposes that tree through getList.
 */
package ui.views.schematic;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;

class TreePanel extends ListPanelBase {
   final ApplyAutomationDialog owner;

   TreePanel(ApplyAutomationDialog owner, Resource resource) {
      super(resource);
      this.owner = owner;
      this.add(new ScrollPaneFactory(this.owner.checkTree));
   }

   public FilterableList getList() {
      return this.owner.checkTree;
   }

   /** The list that the panel's filter works on: the owner's check tree. */
   @Override
   public FilterableList getFilterableList() {
      // Delegates to getList, so both methods return the same tree.
      return getList();
   }
}

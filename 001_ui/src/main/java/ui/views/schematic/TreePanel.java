package ui.views.schematic;

import ui.utils.swing.filterlist.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;

class TreePanel extends ListPanelBase {
   final ApplyAutomationDialog owner;

   /**
    * Wraps the owner's check tree in a scroll pane and exposes it as the filterable list. The tree
    * must exist before this panel.
    */
   TreePanel(ApplyAutomationDialog owner, Resource resource) {
      super(resource);
      this.owner = owner;
      this.add(new ScrollPaneFactory(this.owner.checkTree));
   }

   public FilterableList getList() {
      return this.owner.checkTree;
   }
}

package ui.views.schematic;

import ui.boards.table.FilterableList;
import ui.frmwork.resources.Resource;
import ui.panel.selection.ListPanelBase;
import ui.utils.swing.ScrollPaneFactory;

/**
 * Panel that holds the pin tree of the connection dialog in a scroll pane and supplies the tree as
 * the filterable list, so the dialog's toolbar can search it.
 */
class PinTreeView extends ListPanelBase {
   final PinConnectionDialog owner;

   /** The owner's pin tree must exist before this panel. */
   PinTreeView(PinConnectionDialog owner, Resource resource) {
      super(resource);
      this.owner = owner;
      // The tree shown here is the same object that getFilterableList() returns, so the filter
      // acts on what the user sees.
      this.add(new ScrollPaneFactory(this.owner.pinTree));
   }

   /** The list that the panel's filter works on: the owner's pin tree. */
   @Override
   public FilterableList getFilterableList() {
      return this.owner.pinTree;
   }
}

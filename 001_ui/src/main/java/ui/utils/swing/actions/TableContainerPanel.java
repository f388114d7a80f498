/*
 * Wraps one table view in a list panel and sets its scroll bars from the table spec and the scroll
 * policy chosen by the report view. When wrapWithScroll is set, only the tree table goes into a
 * new scroll pane; otherwise the whole view is added and its own scroll pane, if it has one, is
 * adjusted. Filtering is delegated to the view.
 */
package ui.utils.swing.actions;

import javax.swing.ScrollPaneConstants;

import ui.boards.widgets.FilterableComponent;
import ui.panel.selection.ListPanelBase;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.spec.TableSpec;

 class TableContainerPanel extends ListPanelBase {
    final boolean wrapWithScroll;
    
    final TreeTableView view;
    
    final TableSpec section;
    
    final int scrollPolicy;
   final ErrorView owner;

   TableContainerPanel(ErrorView owner, ui.frmwork.resources.Resource helpKey, boolean wrapWithScroll, TreeTableView view, TableSpec section, int scrollPolicy) {
      super(helpKey);
      // The superclass constructor reaches no override that reads these fields.
      this.owner = owner;
      this.wrapWithScroll = wrapWithScroll;
      this.view = view;
      this.section = section;
      this.scrollPolicy = scrollPolicy;
      if (this.wrapWithScroll) {
         ScrollPaneFactory scrollPane = new ScrollPaneFactory(view.getTreeTable());
         // A spec with fewer than 15 top-level rows gets no vertical scroll bar; e.g. 14 rows give
         // never, while 15 keep the default.
         if (this.owner.getRowDepth(section) < 15) {
            scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
         }

         scrollPane.setHorizontalScrollBarPolicy(this.scrollPolicy);
         this.add(scrollPane);
      } else {
         if (view.getScrollPane() != null) {
            // Only compact tables other than the model's tree-table spec lose their vertical
            // scroll bar.
            if (section != this.owner.treeModel.getTreeTableSpec() && section.isCompact()) {
               view.getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
            }

            view.getScrollPane().setHorizontalScrollBarPolicy(this.scrollPolicy);
         }

         this.add(view);
      }

   }

   @Override
   public FilterableComponent getFilterableList() {
      return this.view.getFilterableList();
   }
}

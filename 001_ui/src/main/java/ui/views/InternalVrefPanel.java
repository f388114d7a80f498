/*
 * List panel for the Internal VREF view: it shows the view's tree scroll pane and offers the
 * view's tree as the filterable list.
 */
package ui.views;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;

class InternalVrefPanel extends ListPanelBase {
  final InternalVrefView view;

  InternalVrefPanel(InternalVrefView view, Resource resource) {
    super(resource);
    this.view = view;
    // The view's scroll pane must already exist here, which is why the view builds it before
    // creating this panel.
    add(view.scrollPane);
  }

  @Override
  public FilterableList getFilterableList() {
    return view.tree;
  }
}

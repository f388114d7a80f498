package ui.cellcreate;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;

/**
 * A listpanel for select a net or bus
 */
class NetTreePanel extends ListPanelBase {

  final ConnectNetDialog owner;

  /**
   * Constructor
   *
   * @param resource help text
   */
  NetTreePanel(ConnectNetDialog owner, final Resource resource) {

    super(resource);
    this.owner = owner;

    // The filter field keeps the original model as its source before the tree switches to the
    // filtered display model; reversing the steps would filter the filtered model.
    owner.netTree.getFilterField().setTreeModel(owner.netTree.getModel());

    // Use a filterable tree
    owner.netTree.setModel(owner.netTree.getFilterField().getDisplayTreeModel());

    add(new ScrollPaneFactory(owner.netTree));
  }

  @Override
  public FilterableList getFilterableList() {

    return owner.netTree;
  }
}

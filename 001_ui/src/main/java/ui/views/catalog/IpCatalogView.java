package ui.views.catalog;

import java.awt.BorderLayout;
import java.util.Collections;

import ui.data.coregen.IpCatalog;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.tabs.FlowNavigator;

/**
 * The IP catalog window of a project view: the IP cores of the project's catalog in an IP tree.
 * Opening a core (double click) customizes it; the flow navigator gives the window to the commands
 * that ask whether a core was picked in it (the delete command).
 */
public class IpCatalogView extends ReportView implements FlowNavigator.IpCatalog {

  private static final long serialVersionUID = 1L;

  private final ProjectView view;
  private final IpTreePanel treePanel;
  /** Whether the cores of the catalog were loaded since the window was first shown. */
  private boolean loaded;

  public IpCatalogView(ProjectView view) {
    super(ViewType.CORE_VIEW, view);
    this.view = view;
    this.treePanel = new IpTreePanel(view, this::customize, false, null);
    setLayout(new BorderLayout());
    add(treePanel, BorderLayout.CENTER);
  }

  @Override
  public void addNotify() {
    super.addNotify();
    if (!loaded) {
      reload();
    }
  }

  /** Shows the cores of the project's catalog anew. */
  public void reload() {
    IpCatalog catalog = view.getProjectHolder() != null ? view.getProjectHolder().getIpCatalog() : null;
    treePanel.getController().loadItems(
        catalog != null ? catalog.getCores().iterator() : Collections.emptyIterator(), this);
    loaded = true;
  }

  @Override
  public FlowNavigator.CatalogTree getTreeView() {
    return treePanel;
  }

  /** Customizes the core, which the tree selected in the view before it opened it. */
  private void customize(IpCoreRef core) {
    ActionHandler handler = view.findHandler(CommandId.CUSTOMIZE_CORE);
    if (handler != null && handler.canRunNow()) {
      handler.runWithHandling();
    }
  }
}

package ui.views.catalog;

import java.awt.BorderLayout;
import java.util.Collections;

import javax.swing.SwingUtilities;

import ui.data.coregen.IpCatalog;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.FrameworkListener;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.tabs.FlowNavigator;

/**
 * The IP catalog window of a project view: the IP cores of the project's catalog in an IP tree.
 * Opening a core (double click) customizes it; the flow navigator gives the window to the commands
 * that ask whether a core was picked in it (the delete command). The cores are shown anew when the
 * catalog is made anew (CREATE_IP_CATALOG), as after its repositories were read again.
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
    if (view.getProjectHolder() != null && view.getProjectHolder().getIpCatalog() != null) {
      // The listener field is initialized before this body runs, so it is set here. A project
      // without a catalog never gets the reload on CREATE_IP_CATALOG.
      ConfigRegistry.getInstance().addListener(ConfigEventType.CREATE_IP_CATALOG, view.getProjectHolder().getIpCatalog(), catalogListener);
    }
  }

  /** Shows the cores anew when the catalog was made anew (its repositories were read again). */
  private final FrameworkListener catalogListener = event -> SwingUtilities.invokeLater(this::reload);

  @Override
  public void cleanup() {
    // The listener is removed, so the registry no longer reaches this view after cleanup.
    ConfigRegistry.getInstance().removeListener(catalogListener);
    super.cleanup();
  }

  @Override
  public void addNotify() {
    super.addNotify();
    // Cores are loaded on first display, not at construction. Later reloads come from the catalog
    // event.
    if (!loaded) {
      reload();
    }
  }

  /** Shows the cores of the project's catalog anew. */
  public void reload() {
    // Without a project holder or a catalog, the tree is given an empty iterator.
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
    // The core argument is unused: the handler acts on the view's selection.
    ActionHandler handler = view.findHandler(CommandId.CUSTOMIZE_CORE);
    // Nothing happens when no handler is registered or it cannot run now.
    if (handler != null && handler.canRunNow()) {
      handler.runWithHandling();
    }
  }
}

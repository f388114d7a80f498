package ui.settings.pages;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.event.TreeSelectionListener;

import ui.boards.settings.SettingsContext;
import ui.cluster.config.ClusterConfigPanel;
import ui.cluster.config.ClusterController;
import ui.data.common.AppMode;
import ui.data.experiment.Cluster;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.ExperimentConfig;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.setup.ComponentWrapper;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.button.ResourceButton;

/**
 * The Cluster Configuration page is used to prompt the user for the commands to submit and kill
 * jobs on the cluster.
 */

public class ClusterConfigPage extends RemoteHostsPage implements FrameworkListener {
  /** The unique identifier for this configuration page. */
  public static final String NAME = "Cluster Configuration";

  /**
   * Package-visible so that ClusterTestListener can read the selection and controller directly.
   */
  ClusterConfigPanel clusterTree;
  ClusterController clusterController;
  private ComponentWrapper overlay;
  private ResourceButton testButton;

  /**
   * Construct a new ClusterConfigPage object.
   *
   * @param context  The settings context
   */
  public ClusterConfigPage(SettingsContext context) {
    super(context, NAME);
  }

  @Override
  protected void buildContent() {
    // Create main panel.
    JPanel main = createPanel();

    // Create split pane to hold the cluster tree and the controller.
    ContentSplitPane divider = new ContentSplitPane();

    // Create the panel that contains the cluster tree.
    clusterTree = new ClusterConfigPanel(this);

    // Create the controller
    clusterController = createController();
    // The controller must exist before this call, and it starts with the tree's initial selection
    // without clearing its fields.
    clusterController.setCluster(clusterTree.getSelectedCluster(), false);

    // Create the scrollable panel to contain the controller.
    ScrollPaneFactory scrollPane = new ScrollPaneFactory(clusterController);

    // Add the panel that contains the tree to the split pane.
    divider.add(clusterTree);

    // Add the panel that contains the cluster commands to the split pane.
    overlay = new ComponentWrapper(scrollPane, false);
    // Text shown over the controller while no cluster is selected; it stays hidden until
    // showOverlay is called.
    overlay.setOverlayMessage("There is no cluster selected. \n", (Resource) null);
    overlay.setOverlayVisible(false);
    divider.add(overlay);

    // Set position and horizontal offset of split pane divider.
    divider.setDividerLocation(0, 230);

    // Add the divider to the content panel.
    main.add(divider, BorderLayout.CENTER);

    // The base class displays whatever is stored in content, so the split pane must be assigned
    // here.
    content = main;
    
    // The page listens for cluster add, modify and remove events so the tree stays current; see
    // onEvent.
    ConfigRegistry.getEventManager().addListener(ConfigEventType.CLUSTER_ADD, null, this);
    ConfigRegistry.getEventManager().addListener(ConfigEventType.CLUSTER_MODIFY, null, this);
    ConfigRegistry.getEventManager().addListener(ConfigEventType.CLUSTER_REMOVE, null, this);
  }

  private ClusterController createController() {
    testButton = new ResourceButton("Test Configuration", (Resource) null);

    testButton.addActionListener(new ClusterTestListener(this));

    // The test button is handed to the controller, which places it in its own layout.
    clusterController = new ClusterController(this, remoteHostsPanel, testButton);

    return clusterController;
  }

  /**
   * Return an appropriate description for this page.
   *
   * @return  A page description.
   */
  public static String getBreadcrumb() {
    return "Remote Hosts > Cluster Configuration";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected String getDescription() {
    return "Specify the commands to submit and kill jobs on the cluster.";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Resource getLocalizedDescription() {
    return (Resource) null;
  }

  /**
   * Reloads the cluster names in the controller.
   */
  public void reload() {
    // Calls made before buildContent are ignored, since the controller is still null then.
    if (clusterController != null) {
      clusterController.reloadClusterNames();
    }
  }

  public void setSelection(Object selection) {
    if (clusterTree != null)
      clusterTree.selectCluster(selection, false);
  }

  /**
   * Gets the currently selected cluster from the cluster tree.
   */
  public Cluster getSelectedCluster() {
    return clusterTree.getSelectedCluster();
  }

  /**
   *  Adds the name of the selected cluster to the preferences file.
   */
  private void saveClusterPreference() {
    // The selected cluster name is stored under CLUSTER_CONF_NAME, and the default experiment
    // config is refreshed so it picks up that name. Nothing is stored when no cluster is selected.
    Preferences p = Preferences.getInstance();
    Cluster currentCluster = getSelectedCluster();
    if(currentCluster != null) {
      p.setPreference("CLUSTER_CONF_NAME", currentCluster.getName());
      ExperimentConfig.getDefault().refresh();
    }
  }

  /**
   * Compares two names after trimming them. Returns false if name2 is not a valid
   * string, and true if only name1 is not a valid string.
   *
   * @param name1  First string to compare
   * @param name2  Second string to compare
   * @return <code>true</code> if name1 and name2 are the same; <code>false</code> otherwise.
   */
  private boolean sameName(String name1, String name2) {
    // First make sure there are valid strings to compare.
    boolean valid = StringUtils2.isValid(name1);
    // The two names are asymmetric: an invalid name2 always gives false, while an invalid name1
    // with a valid name2 gives true.
    if (StringUtils2.isValid(name2)) {
      if (valid) {
        return name1.trim().compareTo(name2.trim()) == 0;
      }
      return true;
    }
    return false;
  }

  /**
   * Verifies if the specified <code>cluster</code> can be selected.
   */
  public boolean canSelect(Cluster cluster) {
    if (clusterController != null)
      return clusterController.verifyCluster(cluster);
    return false;
  }

  /**
   * Sets the enabled state of the tree panel.
   */
  public void setEnabledState(boolean b) {
    if (clusterTree != null)
      clusterTree.setTreeEnabled(b);
  }

  /**
   * Tells the cluster tree to select the specified <code>cluster</code>.
   */
  public void showCluster(Cluster cluster) {
    if (clusterTree != null)
      clusterTree.setSelectedCluster(cluster);
  }

  /**
   * Stores the selected cluster through the controller and, when clusters are enabled on Linux,
   * saves the cluster preference.
   */
  @Override
  protected boolean applyChanges() {
    // This dereferences clusterTree before any null check, so it needs buildContent to have run
    // first.
    Cluster cluster = clusterTree.getSelectedCluster();
    if (cluster != null && clusterController != null) {
      if (clusterTree != null)
        clusterController.saveCluster(cluster, true);
    }

    // The preference is written only on Linux with both remote hosts and clusters enabled.
    if (AppUtils.isLinux()) {
      if (AppMode.isRemoteHostsEnabled()) {
        if(AppMode.isClusterEnabled()) {
          saveClusterPreference();
        }
      }
    }
    return true;
  }

  @Override
  protected void reset() {
    // The refresh runs before the base reset, so the base reset sees the refreshed config.
    ExperimentConfig.getDefault().refresh();
    super.reset();
  }

  /**
   * Shows the overlay.
   */
  public void showOverlay() {
    if (overlay != null)
      overlay.setOverlayVisible(true);
  }

  /**
   * Hides the overlay and sets the specified <b>cluster</b> into the controller.
   */
  public void applyCluster(Cluster cluster, boolean clear) {
    // Both the controller and the overlay must exist; otherwise the call does nothing.
    if (clusterController != null && overlay != null) {
      clusterController.setCluster(cluster, clear);
      overlay.setOverlayVisible(false);
    }
  }

  /**
   * Replaces <code>oldCluster</code> with <code>newCluster</code> in the controller and hides
   * the overlay.
   */
  public void renameCluster(Cluster oldCluster, Cluster newCluster) {
    if (clusterController != null && overlay != null) {
      clusterController.replaceCluster(oldCluster, newCluster);
      overlay.setOverlayVisible(false);
    }
  }

  /**
   * Adds the specified <code>listener</code> to the cluster config panel tree.
   */
  public void addSelectionListener(TreeSelectionListener listener) {
    if (clusterTree != null)
      clusterTree.addSelectionListener(listener);
  }

  @Override
  public void tryLeave() {
    // Leaving is blocked while the selected cluster fails verification, and nothing else is done
    // here.
    if (clusterController.verifyCluster(clusterTree.getSelectedCluster()))
      super.tryLeave();
  }


  /**
   * Handles cluster ADD, MODIFY and REMOVE events by updating the cluster tree.
   *
   * @see FrameworkListener
   */
  @Override
  public void onEvent(ConfigNotification event) {

    // Any other event type falls through the switch and is ignored.
    switch ((ConfigEventType)event.getEventType()) {
    case CLUSTER_ADD:
    case CLUSTER_MODIFY:
      if (event.isSuccessful()) {
        if (clusterTree != null) {
          // Passing null to selectClusterByName refreshes the tree after a successful add or
          // modify.
          clusterTree.selectClusterByName(null);          
        }
      }
      break;

    case CLUSTER_REMOVE:
      if (clusterTree != null) {
        // After a removal, the selection moves to the default cluster before the tree is
        // refreshed.
        clusterTree.setSelectedCluster(ClusterManager.getCluster(ClusterManager.getDefaultClusterName()));
        clusterTree.selectClusterByName(null);
      }
      break;
    }
  }
}

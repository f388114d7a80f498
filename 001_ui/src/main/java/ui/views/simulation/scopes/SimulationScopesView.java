package ui.views.simulation.scopes;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.simulation.executive.protobuf.RSDHierarchy.RSDScopeNode;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.views.ViewType;
import ui.views.simulation.Document2;
import ui.views.simulation.settings.Simulation;

/**
 * The Scope view of a simulation: the tree of the scopes of the design (instances, processes,
 * blocks) with their design units. Choosing a scope makes it the simulator's current scope; the
 * tree follows the current scope when the simulation changes it, and is read again when the
 * simulation is relaunched.
 */
public class SimulationScopesView extends ScopesView implements FrameworkListener {

  /** The tree of the scopes. */
  public final ScopeTable scopeTable = new ScopeTable();

  public SimulationScopesView(Document2 document) {
    super(ViewType.SIMULATION_SCOPES, document);
    setLayout(new BorderLayout());
    add(new JScrollPane(scopeTable), BorderLayout.CENTER);
  }

  @Override
  protected void reload() {
    scopeTable.load(getSimulation());
  }

  @Override
  public void setSimulation(Simulation simulation) {
    // Any earlier registration is dropped first. That way the view follows only the simulation it
    // now shows, and a null simulation leaves it listening to nothing.
    ConfigRegistry.getInstance().removeListener(this);
    if (simulation != null) {
      ConfigRegistry.getInstance().addListener(ConfigEventType.SIMULATION_MODEL_RELOADED, simulation.getHandle(), this);
    }
    super.setSimulation(simulation);
  }

  /** The simulation was relaunched (its sources read again): its scopes are read again. */
  @Override
  public void onEvent(ConfigNotification event) {
    // The tree may only be touched on the event thread. By the time this runs the view may be dead
    // or without a simulation, so both are checked again.
    SwingUtilities.invokeLater(() -> {
      if (!isDead() && getSimulation() != null && getDocument().isInitialized()) {
        reload();
      }
    });
  }

  @Override
  public void cleanup() {
    // After this the registry no longer holds the view.
    ConfigRegistry.getInstance().removeListener(this);
    super.cleanup();
  }

  /** A scope of the tree: its id, name and full path. */
  public static final class ScopeEntry {
    final long id;
    final String name;
    final String path;
    final String designUnit;

    ScopeEntry(long id, String name, String path, String designUnit) {
      this.id = id;
      this.name = name;
      this.path = path;
      this.designUnit = designUnit;
    }

    public long getId() {
      return id;
    }

    public String getPath() {
      return path;
    }

    @Override
    public String toString() {
      return (designUnit == null || designUnit.isEmpty()) ? name : name + " (" + designUnit + ")";
    }
  }

  /** The tree of the scopes of the simulation. */
  public final class ScopeTable extends JTree {
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Scopes");
    /**
     * This is set while the selection is moved to match the simulator. It keeps the selection
     * listener from sending that scope back as a current_scope command.
     */
    private boolean adjusting;

    ScopeTable() {
      setModel(new DefaultTreeModel(root));
      setRootVisible(false);
      setShowsRootHandles(true);
      addTreeSelectionListener(e -> {
        if (adjusting || getSimulation() == null) {
          return;
        }
        ScopeEntry scope = getSelectedScope();
        if (scope != null) {
          getSimulation().setCurrentScope(scope.path);
        }
      });
    }

    void load(Simulation simulation) {
      // The tree is rebuilt from scratch, and the old selection goes with the old nodes.
      root.removeAllChildren();
      if (simulation != null) {
        for (RSDScopeNode node : simulation.getScopeTree().getNodesList()) {
          root.add(build(node, ""));
        }
      }
      ((DefaultTreeModel) getModel()).reload();
      // the design's instances show from the start
      for (int row = 0; row < getRowCount(); row++) {
        // Expanding a row adds its children as rows, and getRowCount() is read again on each pass.
        // So every level ends up expanded, not just the top.
        expandRow(row);
      }
      // This marks the simulator's current scope without sending it back as a command.
      updateSelection();
    }

    private DefaultMutableTreeNode build(RSDScopeNode node, String parentPath) {
      String name = node.getNode().getName();
      // Paths are the names joined under a leading slash: top "top" with child "u1" gives
      // "/top/u1".
      String path = parentPath + "/" + name;
      DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(
          new ScopeEntry(node.getNode().getID(), name, path, node.getDesignUnit()));
      for (RSDScopeNode child : node.getNodesList()) {
        treeNode.add(build(child, path));
      }
      return treeNode;
    }

    /** The scope chosen in the tree, or null. */
    public ScopeEntry getSelectedScope() {
      TreePath path = getSelectionPath();
      // The root holds a String, not a ScopeEntry, so it never counts as a chosen scope.
      Object node = (path != null) ? ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject() : null;
      return (node instanceof ScopeEntry) ? (ScopeEntry) node : null;
    }

    /** Selects the simulation's current scope in the tree (without changing it again). */
    public void updateSelection() {
      Simulation simulation = getSimulation();
      if (simulation == null) {
        return;
      }
      long current = simulation.getCurrentScopeId();
      ScopeEntry selected = getSelectedScope();
      // Nothing moves when the chosen scope is already the current one.
      if (selected != null && selected.id == current) {
        return;
      }
      // The first node with the current id in depth-first order is chosen; if no node has it, the
      // selection stays as it was.
      Enumeration<?> nodes = root.depthFirstEnumeration();
      while (nodes.hasMoreElements()) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
        Object entry = node.getUserObject();
        if (entry instanceof ScopeEntry && ((ScopeEntry) entry).id == current) {
          adjusting = true;
          try {
            TreePath path = new TreePath(node.getPath());
            setSelectionPath(path);
            scrollPathToVisible(path);
          } finally {
            // This is reset in finally, so an exception from the tree cannot leave the listener
            // muted.
            adjusting = false;
          }
          return;
        }
      }
    }
  }
}

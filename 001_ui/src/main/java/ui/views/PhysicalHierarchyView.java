package ui.views;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.Design;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.FrameworkListener;

/**
 * The physical hierarchy of a floorplan: its pblocks under the top pblock, each with its RPMs, as
 * the design builds the tree. It is built again on refresh, as pblocks come and go.
 */
public class PhysicalHierarchyView extends ReportView {

  private static final long serialVersionUID = 1L;

  private final FloorplanView view;
  private final JTree tree = new JTree(new DefaultTreeModel(null));
  /** Builds the tree again once pblocks are made, deleted or changed; cleanup drops it. */
  private final FrameworkListener pblocksChanged;

  public PhysicalHierarchyView(FloorplanView view) {
    super(ViewType.PHYSICAL_HIERARCHY, view);
    this.view = view;
    tree.setShowsRootHandles(true);
    setLayout(new BorderLayout());
    add(new JScrollPane(tree), BorderLayout.CENTER);
    // The first tree is built before any listener is registered.
    refresh();
    // pblocks made, deleted or changed show at once
    pblocksChanged = event -> {
      // Only post events are handled, after the pblocks have changed. A dead view ignores them.
      if (event.isPostEvent() && !view.isDead()) {
        refresh();
      }
    };
    Design design = view.getFloorplan();
    // Without a floorplan no listener is registered, and the tree stays as the first refresh left
    // it.
    if (design != null) {
      ConfigRegistry registry = ConfigRegistry.getInstance();
      for (ConfigEventType type : new ConfigEventType[] {ConfigEventType.PHY_BLOCK_NEW, ConfigEventType.PHY_BLOCK_DELETE,
          ConfigEventType.FLOORPLAN_MODIFY}) {
        registry.addListener(type, design, pblocksChanged, true);
      }
    }
  }

  @Override
  public void cleanup() {
    // The listener is removed before super.cleanup runs, so no event refreshes a view that is
    // being torn down.
    ConfigRegistry.getInstance().removeListener(pblocksChanged);
    super.cleanup();
  }

  @Override
  public void refresh() {
    Design design = view.getFloorplan();
    // No design, or no top pblock, gives an empty tree.
    if (design == null || design.getTopPblock() == null) {
      tree.setModel(new DefaultTreeModel(null));
      return;
    }
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(design.getTopPblock());
    // The root holds the top pblock, and the design adds the nodes under it.
    design.addPblockNodes(design.getTopPblock(), root);
    tree.setModel(new DefaultTreeModel(root));
  }

  @Override
  public boolean isEmpty() {
    return tree.getModel().getRoot() == null;
  }
}

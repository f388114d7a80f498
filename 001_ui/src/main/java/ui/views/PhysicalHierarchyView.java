package ui.views;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.Design;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;

/**
 * The physical hierarchy of a floorplan: its pblocks under the top pblock, each with its RPMs, as
 * the design builds the tree. It is built again on refresh, as pblocks come and go.
 */
public class PhysicalHierarchyView extends ReportView {

  private static final long serialVersionUID = 1L;

  private final FloorplanView view;
  private final JTree tree = new JTree(new DefaultTreeModel(null));

  public PhysicalHierarchyView(FloorplanView view) {
    super(ViewType.PHYSICAL_HIERARCHY, view);
    this.view = view;
    tree.setShowsRootHandles(true);
    setLayout(new BorderLayout());
    add(new JScrollPane(tree), BorderLayout.CENTER);
    refresh();
    // pblocks made, deleted or changed show at once
    Design design = view.getFloorplan();
    if (design != null) {
      ConfigRegistry registry = ConfigRegistry.getInstance();
      for (ConfigEventType type : new ConfigEventType[] {ConfigEventType.PHY_BLOCK_NEW, ConfigEventType.PHY_BLOCK_DELETE,
          ConfigEventType.FLOORPLAN_MODIFY}) {
        registry.addListener(type, design, event -> {
          if (event.isPostEvent() && !view.isDead()) {
            refresh();
          }
        }, true);
      }
    }
  }

  @Override
  public void refresh() {
    Design design = view.getFloorplan();
    if (design == null || design.getTopPblock() == null) {
      tree.setModel(new DefaultTreeModel(null));
      return;
    }
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(design.getTopPblock());
    design.addPblockNodes(design.getTopPblock(), root);
    tree.setModel(new DefaultTreeModel(root));
  }

  @Override
  public boolean isEmpty() {
    return tree.getModel().getRoot() == null;
  }
}

package ui.views;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.ahier.HierNet;
import ui.data.netlist.InstTerm;
import ui.data.netlist.iter.InstanceIter;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.data.signal.PortSignal;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;

/**
 * The netlist view of a floorplan: the design's netlist under its top, as a tree: the nets and the
 * ports of the top, then its instances, each with its pins and the instances of its own module under
 * it (an instance shows its name and its module). It is built again on refresh, and as the netlist changes.
 * Selecting nets, ports, instances or pins selects them in the design's view (the Selection, Properties,
 * Highlight and Mark windows and the highlight and mark commands act on them); a row shows the
 * object's icon as the view decorates it (its highlight and mark colors).
 */
public class NetlistView extends ReportView {

  private static final long serialVersionUID = 1L;

  private final FloorplanView view;
  /**
   * Starts with a null root, which isEmpty reads as empty until refresh builds a tree.
   */
  private final JTree tree = new JTree(new DefaultTreeModel(null));

  public NetlistView(FloorplanView view) {
    super(ViewType.NETLIST, view);
    this.view = view;
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(new ObjectRenderer());
    tree.addTreeSelectionListener(e -> selectInView());
    setLayout(new BorderLayout());
    add(new JScrollPane(tree), BorderLayout.CENTER);
    refresh();
    // built again as commands change the netlist (its nets, ports and cells)
    ConfigRegistry.getInstance().addListener(ConfigEventType.NETLIST_UPDATE, view.getNetlist(),
        event -> SwingUtilities.invokeLater(() -> { if (!view.isDead()) refresh(); }));
  }

  @Override
  public void refresh() {
    Netlist netlist = view.getNetlist();
    if (netlist == null) {
      // With no netlist the root is null: nothing is shown and isEmpty is true.
      tree.setModel(new DefaultTreeModel(null));
      return;
    }
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(netlist.getName());
    List<HierNet> nets = netlist.getAllOf(HierNet.class);
    // The count in the label is the size of the list as read here. It stays the same until the
    // next refresh.
    DefaultMutableTreeNode netsNode = new DefaultMutableTreeNode("Nets (" + nets.size() + ")");
    for (HierNet net : nets) {
      netsNode.add(new ObjectNode(net, net.getName()));
    }
    root.add(netsNode);
    List<PortSignal> ports = netlist.getAllOf(PortSignal.class);
    DefaultMutableTreeNode portsNode = new DefaultMutableTreeNode("Ports (" + ports.size() + ")");
    for (PortSignal port : ports) {
      // The port reads as its name with its direction in parentheses.
      portsNode.add(new ObjectNode(port, port.getName() + " (" + port.getDirection() + ")"));
    }
    root.add(portsNode);
    Cell top = netlist.getTopCell();
    if (top != null) {
      // Without a top cell the tree holds only the nets and ports groups.
      addInstances(root, top);
    }
    // Each refresh makes a new model, so the tree's expansion and selection are lost; expansion is
    // restored below.
    tree.setModel(new DefaultTreeModel(root));
    // getRowCount grows as rows expand, so rows revealed by earlier expansions are also expanded
    // and the whole tree opens.
    for (int row = 0; row < tree.getRowCount(); row++) {
      tree.expandRow(row);
    }
  }

  /** Adds a node for each instance in the cell, with its pins and its own instances under it. */
  private static void addInstances(DefaultMutableTreeNode parent, Cell cell) {
    InstanceIter instances = cell.getInstanceIter();
    while (instances.hasNext()) {
      Cell instance = instances.nextInstance();
      // An instance reads as its name with its master name in parentheses.
      DefaultMutableTreeNode node = new ObjectNode(instance, instance.getName() + " (" + instance.getMasterName() + ")");
      for (InstTerm pin : instance.getInstTerms()) {
        node.add(new ObjectNode(pin, pin.getName()));
      }
      // Recurses into the instance's own instances. The depth follows the depth of the hierarchy,
      // with no limit.
      addInstances(node, instance);
      parent.add(node);
    }
  }

  /** The tree of the netlist's rows. */
  public JTree getTree() { return tree; }

  @Override
  public boolean isEmpty() {
    // The root is null only when there was no netlist at the last refresh.
    return tree.getModel().getRoot() == null;
  }
  /** Selects the objects of the selected rows in the design's view. */
  private void selectInView() {
    List<DataObject> objects = new ArrayList<>();
    TreePath[] paths = tree.getSelectionPaths();
    if (paths != null) {
      for (TreePath path : paths) {
        // The root and the group rows ("Nets (n)", "Ports (n)") are plain nodes and are skipped.
        if (path.getLastPathComponent() instanceof ObjectNode) {
          objects.add(((ObjectNode) path.getLastPathComponent()).object);
        }
      }
    }
    // An empty selection, or one of group rows only, leaves the view's selection as it is.
    if (view.isDead() || objects.isEmpty()) {
      return;
    }
    // The view's selection is cleared and then replaced, both with this view as the source.
    view.getSelection().clear(this);
    view.getSelection().selectAll(objects, this);
  }

  /** A row of an object of the netlist, which reads as its label. */
  public static final class ObjectNode extends DefaultMutableTreeNode {
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so the object is not serialized with the node.
     */
    public final transient DataObject object;

    ObjectNode(DataObject object, String label) {
      super(label);
      this.object = object;
    }
  }

  /** Shows an object's row with the object's icon as the view decorates it. */
  private final class ObjectRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded, boolean leaf,
        int row, boolean focus) {
      super.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, focus);
      // the view decorates icons once it is built and shown
      if (value instanceof ObjectNode && t.isShowing()) {
        Icon icon = view.getObjectIcon(((ObjectNode) value).object, true);
        // A null icon keeps the leaf or folder icon that the super call set.
        if (icon != null) {
          setIcon(icon);
        }
      }
      return this;
    }
  }
}

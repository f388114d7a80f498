package ui.views;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.ahier.HierNet;
import ui.data.netlist.iter.InstanceIter;
import ui.data.prefs.Cell;
import ui.data.prefs.Netlist;
import ui.data.signal.PortSignal;

/**
 * The netlist view of a floorplan: the design's netlist under its top, as a tree: the nets and the
 * ports of the top, then its instances, each with the instances of its own module under it (an
 * instance shows its name and its module). It is built again on refresh, as the netlist changes.
 */
public class NetlistView extends ReportView {

  private static final long serialVersionUID = 1L;

  private final FloorplanView view;
  private final JTree tree = new JTree(new DefaultTreeModel(null));

  public NetlistView(FloorplanView view) {
    super(ViewType.NETLIST, view);
    this.view = view;
    tree.setShowsRootHandles(true);
    setLayout(new BorderLayout());
    add(new JScrollPane(tree), BorderLayout.CENTER);
    refresh();
  }

  @Override
  public void refresh() {
    Netlist netlist = view.getNetlist();
    if (netlist == null) {
      tree.setModel(new DefaultTreeModel(null));
      return;
    }
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(netlist.getName());
    List<HierNet> nets = netlist.getAllOf(HierNet.class);
    DefaultMutableTreeNode netsNode = new DefaultMutableTreeNode("Nets (" + nets.size() + ")");
    for (HierNet net : nets) {
      netsNode.add(new DefaultMutableTreeNode(net.getName()));
    }
    root.add(netsNode);
    List<PortSignal> ports = netlist.getAllOf(PortSignal.class);
    DefaultMutableTreeNode portsNode = new DefaultMutableTreeNode("Ports (" + ports.size() + ")");
    for (PortSignal port : ports) {
      portsNode.add(new DefaultMutableTreeNode(port.getName() + " (" + port.getDirection() + ")"));
    }
    root.add(portsNode);
    Cell top = netlist.getTopCell();
    if (top != null) {
      addInstances(root, top);
    }
    tree.setModel(new DefaultTreeModel(root));
    for (int row = 0; row < tree.getRowCount(); row++) {
      tree.expandRow(row);
    }
  }

  /** Adds a node for each instance in the cell, with its own instances under it. */
  private static void addInstances(DefaultMutableTreeNode parent, Cell cell) {
    InstanceIter instances = cell.getInstanceIter();
    while (instances.hasNext()) {
      Cell instance = instances.nextInstance();
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(instance.getName() + " (" + instance.getMasterName() + ")");
      addInstances(node, instance);
      parent.add(node);
    }
  }

  @Override
  public boolean isEmpty() {
    return tree.getModel().getRoot() == null;
  }
}

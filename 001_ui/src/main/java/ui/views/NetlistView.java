package ui.views;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.netlist.iterators.CellIterator;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;

/**
 * The netlist view of a floorplan: the cells of the design's netlist under its top, as a tree.
 * It is built again on refresh, as the netlist changes.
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
    CellIterator cells = netlist.getCellIterator();
    while (cells != null && cells.hasNext()) {
      DataObject cell = cells.nextCell();
      root.add(new DefaultMutableTreeNode(cell.getName()));
    }
    tree.setModel(new DefaultTreeModel(root));
  }

  @Override
  public boolean isEmpty() {
    return tree.getModel().getRoot() == null;
  }
}

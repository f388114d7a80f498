package ui.data.vorplex.explorer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.containers.DbObject;
import ui.views.ProjectView;

/**
 * Stands in for the Vorplex device explorer's window (see VorplexViewLoader): the device as a
 * tree of its clock regions, their sites (with their site type) and the sites' pins, and under a
 * site the BEL route-throughs added to it.
 */
class VorplexWindow extends JDialog {

  private static final long serialVersionUID = 1L;

  private final DbObject device;
  private final DefaultMutableTreeNode root;
  private final DefaultTreeModel model;
  private final JTree tree;
  /** The route-throughs added to each site: "SITE BEL FROM->TO". */
  private final List<String[]> routeThrus = new ArrayList<String[]>();

  VorplexWindow(ProjectView view, DbObject device) {
    super(view.getFrame(), "Vorplex - " + (device == null ? "no device" : device.getString("name")), false);
    this.device = device;
    root = new DefaultMutableTreeNode(device == null ? "no device" : device.getString("name"));
    model = new DefaultTreeModel(root);
    tree = new JTree(model);
    getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
    setSize(new Dimension(420, 520));
    setLocationRelativeTo(view.getFrame());
    build();
  }

  void showWindow() {
    setVisible(true);
    toFront();
  }

  /** The device's sites, in the order of its data. */
  List<DbObject> sites() {
    return device == null ? new ArrayList<DbObject>() : device.objects("sites");
  }

  /** The pins of a site: its package pin (an I/O site's pad). */
  static List<String> pinsOf(DbObject site) {
    List<String> pins = new ArrayList<String>();
    if (DbObject.isObject(site.getLong("packagePin"))) {
      pins.add(DbObject.of(site.getLong("packagePin")).getString("name"));
    }
    return pins;
  }

  List<String[]> getRouteThrus() {
    return routeThrus;
  }

  /** Adds a route-through of the BEL of the site from one of its pins to another, and shows it. */
  void addRouteThru(String site, String bel, String from, String to) {
    routeThrus.add(new String[] {site, bel, from, to});
    build();
    select(site + "/" + bel, false);
  }

  private void build() {
    root.removeAllChildren();
    if (device != null) {
      for (DbObject region : device.objects("clockRegions")) {
        DefaultMutableTreeNode regionNode = new DefaultMutableTreeNode("Clock region " + region.getString("name"));
        root.add(regionNode);
        for (DbObject site : region.objects("sites")) {
          DefaultMutableTreeNode siteNode = new DefaultMutableTreeNode(site.getString("name") + " (" + site.getString("siteType") + ")");
          regionNode.add(siteNode);
          for (String pin : pinsOf(site)) {
            siteNode.add(new DefaultMutableTreeNode("Site pin " + pin));
          }
          for (String[] routeThru : routeThrus) {
            if (routeThru[0].equals(site.getString("name"))) {
              siteNode.add(new DefaultMutableTreeNode("Route-thru " + routeThru[0] + "/" + routeThru[1] + " " + routeThru[2] + " -> " + routeThru[3]));
            }
          }
        }
      }
    }
    model.reload();
    for (int row = 0; row < tree.getRowCount(); row++) {
      tree.expandRow(row);
    }
  }

  /** Selects the first node whose text holds the name (and shows its children when asked); false when none does. */
  boolean select(String name, boolean expand) {
    Enumeration<?> nodes = root.breadthFirstEnumeration();
    while (nodes.hasMoreElements()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
      if (String.valueOf(node.getUserObject()).contains(name)) {
        TreePath path = new TreePath(node.getPath());
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
        if (expand) {
          tree.expandPath(path);
        }
        return true;
      }
    }
    return false;
  }

  /** Expands every node. */
  void expandAll() {
    for (int row = 0; row < tree.getRowCount(); row++) {
      tree.expandRow(row);
    }
  }

  /** Selects the parent (up) or the first child (down) of the selected node. */
  void traceSelection(boolean up) {
    TreePath path = tree.getSelectionPath();
    if (path == null) {
      return;
    }
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
    DefaultMutableTreeNode next = up ? (DefaultMutableTreeNode) node.getParent() : (node.getChildCount() > 0 ? (DefaultMutableTreeNode) node.getChildAt(0) : null);
    if (next != null) {
      tree.setSelectionPath(new TreePath(next.getPath()));
    }
  }
}

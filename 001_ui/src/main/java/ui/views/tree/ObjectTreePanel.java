/*
 * Shows the objects of a find result in one of two Swing trees, switched by a card layout: a flat
 * tree with one leaf per object, or a hierarchy tree whose group nodes are the "/"-separated parts
 * of each object's full name. Each public add method hands its iterator to a flat or a
 * hierarchical builder, which appends leaves, reloads that tree's model and brings its card to the
 * front. The trees keep their earlier nodes, so repeated add calls accumulate rows. Choosing rows
 * in either tree pushes the chosen objects into the view's selection. Setting the selection from
 * outside is flagged so that it is not pushed back.
 */
package ui.views.tree;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.views.FloorplanView;

/**
 * The objects of a find result of a floorplan view as a tree: flat (one row per object) or, for
 * the objects added with their hierarchy, under the nodes of their hierarchy (the parts of their
 * names). Choosing objects in the tree selects them in the view.
 */
public class ObjectTreePanel extends JPanel {

  private static final String FLAT = "flat";
  private static final String HIERARCHY = "hierarchy";

  private final FloorplanView view;
  private final ObjectTree flatTree = new ObjectTree("Objects");
  private final ObjectTree hierarchyTree = new ObjectTree("Hierarchy");
  private final CardLayout cards = new CardLayout();
  /**
   * Set only by the builder last used: false after a flat add, true after a hierarchical one.
   */
  private boolean hierarchical;

  public ObjectTreePanel(FloorplanView view) {
    this.view = view;
    setLayout(cards);
    add(new JScrollPane(flatTree), FLAT);
    add(new JScrollPane(hierarchyTree), HIERARCHY);
    cards.show(this, FLAT);
  }

  public boolean isHierarchical() {
    return hierarchical;
  }

  public ObjectTree getFlatTree() {
    return flatTree;
  }

  public ObjectTree getHierarchyTree() {
    return hierarchyTree;
  }

  // ---------------------------------------------------------------- adding objects

  private void addFlat(Object netlist, Iterator<?> objects) {
    hierarchical = false;
    while (objects.hasNext()) {
      Object object = objects.next();
      flatTree.addObject(flatTree.root, object, nameOf(object, netlist));
    }
    // Nodes are added straight to the node objects and not through the model's insert methods, so
    // the model sends no events until this reload redraws the whole tree.
    flatTree.reload();
    cards.show(this, FLAT);
  }

  private void addHierarchical(Object netlist, Iterator<?> objects) {
    hierarchical = true;
    while (objects.hasNext()) {
      Object object = objects.next();
      String name = fullNameOf(object, netlist);
      // For the name "top/u1/reg" the parts are top, u1 and reg: top and u1 become group nodes (or
      // reuse existing ones), and reg labels the object's leaf. A name without "/" goes directly
      // under the root.
      String[] parts = name.split("/");
      DefaultMutableTreeNode parent = hierarchyTree.root;
      for (int i = 0; i < parts.length - 1; i++) {
        parent = hierarchyTree.childNamed(parent, parts[i]);
      }
      hierarchyTree.addObject(parent, object, parts[parts.length - 1]);
    }
    hierarchyTree.reload();
    cards.show(this, HIERARCHY);
  }

  static String nameOf(Object object, Object netlist) {
    // The netlist is not used here; a DataObject gives its own name, and any other object its
    // String.valueOf text, so a null object is labelled "null".
    return (object instanceof DataObject) ? ((DataObject) object).getName() : String.valueOf(object);
  }

  static String fullNameOf(Object object, Object netlist) {
    // Only a Cell that comes with a Netlist gets a full hierarchical name; every other object
    // falls back to its short name and is split only if that name itself holds "/".
    if (object instanceof Cell && netlist instanceof Netlist) {
      return ((Cell) object).nameIn((Netlist) netlist);
    }
    return nameOf(object, netlist);
  }

  public void addCells(Object netlist, Iterator<?> cells) { addFlat(netlist, cells); }

  public void addCellsWithHierarchy(Object netlist, Iterator<?> cells) { addHierarchical(netlist, cells); }

  public void addNets(Object netlist, Iterator<?> nets) { addFlat(netlist, nets); }

  public void addNetsWithHierarchy(Object netlist, Iterator<?> nets) { addHierarchical(netlist, nets); }

  /**
   * Calls without a netlist pass null, which makes fullNameOf fall back to nameOf.
   */
  public void addPortSignals(Iterator<?> signals) { addFlat(null, signals); }

  public void addPortSignalsWithHierarchy(Iterator<?> signals) { addHierarchical(null, signals); }

  public void addSites(Iterator<?> sites) { addFlat(null, sites); }

  public void addSitePins(Iterator<?> pins) { addFlat(null, pins); }

  public void addBels(Iterator<?> bels) { addFlat(null, bels); }

  public void addBelPins(Iterator<?> pins) { addFlat(null, pins); }

  public void addPhysicalBlocks(Iterator<?> blocks) { addFlat(null, blocks); }

  public void addPhysicalBlocksWithHierarchy(Iterator<?> blocks) { addHierarchical(null, blocks); }

  public void addRpms(Iterator<?> rpms) { addFlat(null, rpms); }

  public void addInstTerms(Object netlist, Iterator<?> terms) { addFlat(netlist, terms); }

  public void addInstTermsWithHierarchy(Object netlist, Iterator<?> terms) { addHierarchical(netlist, terms); }

  public void addPartitionPins(Iterator<?> pins) { addFlat(null, pins); }

  public void addTiles(Iterator<?> tiles) { addFlat(null, tiles); }

  public void addNodes(Iterator<?> nodes) { addFlat(null, nodes); }

  public void addIoBanks(Iterator<?> banks) { addFlat(null, banks); }

  public void addClockRegions(Iterator<?> regions) { addFlat(null, regions); }

  public void addPackagePins(Iterator<?> pins) { addFlat(null, pins); }

  /** A tree of the objects; its selection is the objects of its chosen rows. */
  public final class ObjectTree extends JTree {
    final DefaultMutableTreeNode root;
    /**
     * True while setSelection chooses rows, so that the listener does not send the view a
     * selection it has just been given.
     */
    private boolean adjusting;

    ObjectTree(String rootName) {
      root = new DefaultMutableTreeNode(rootName);
      setModel(new DefaultTreeModel(root));
      setRootVisible(false);
      setShowsRootHandles(true);
      addTreeSelectionListener(e -> {
        if (!adjusting && view != null && view.getSelection() != null) {
          // Passes this panel as the source of the selection.
          view.getSelection().setSelection(getSelectedObjects(), ObjectTreePanel.this);
        }
      });
    }

    void addObject(DefaultMutableTreeNode parent, Object object, String label) {
      // Leaves are created with allowsChildren false, which is how childNamed tells object leaves
      // apart from group nodes; an object labelled "u1" is never reused as the group "u1".
      parent.add(new DefaultMutableTreeNode(new Entry(object, label), false));
    }

    DefaultMutableTreeNode childNamed(DefaultMutableTreeNode parent, String name) {
      for (int i = 0; i < parent.getChildCount(); i++) {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
        // Group nodes hold their name as a String, while leaves hold an Entry, so equals only
        // matches groups.
        if (child.getAllowsChildren() && name.equals(child.getUserObject())) {
          return child;
        }
      }
      DefaultMutableTreeNode child = new DefaultMutableTreeNode(name, true);
      parent.add(child);
      return child;
    }

    void reload() {
      ((DefaultTreeModel) getModel()).reload();
    }

    List<Object> getSelectedObjects() {
      List<Object> objects = new ArrayList<Object>();
      TreePath[] paths = getSelectionPaths();
      if (paths != null) {
        for (TreePath path : paths) {
          // Group rows are skipped, so choosing a group alone yields no objects.
          Object node = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
          if (node instanceof Entry) {
            objects.add(((Entry) node).object);
          }
        }
      }
      return objects;
    }

    /** The objects chosen in the tree, as a selection. */
    public CellSelection getSelection() {
      List<Object> objects = getSelectedObjects();
      if (objects.isEmpty()) {
        // Null rather than an empty selection when no object row is chosen.
        return null;
      }
      CellSelection selection = new CellSelection();
      selection.setSelection(objects, ObjectTreePanel.this);
      return selection;
    }

    /** Chooses the rows of the objects of the selection. */
    public void setSelection(CellSelection selection) {
      if (selection == null) {
        return;
      }
      Set<Object> wanted = new HashSet<Object>(selection.getSelectedObjects());
      List<TreePath> paths = new ArrayList<TreePath>();
      // Walks every node of this tree, so an object that sits in several rows has all of them
      // chosen, and the cost grows with the size of the tree.
      Enumeration<?> nodes = root.depthFirstEnumeration();
      while (nodes.hasMoreElements()) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
        Object entry = node.getUserObject();
        if (entry instanceof Entry && wanted.contains(((Entry) entry).object)) {
          paths.add(new TreePath(node.getPath()));
        }
      }
      adjusting = true;
      // The finally block clears the flag even if setting the paths throws, so later user clicks
      // still reach the view.
      try {
        setSelectionPaths(paths.toArray(new TreePath[0]));
      } finally {
        adjusting = false;
      }
    }

    public void expandAll() {
      // getRowCount is read on every pass and grows as rows open, so the children of expanded rows
      // are reached too and every level ends up open.
      for (int row = 0; row < getRowCount(); row++) {
        expandRow(row);
      }
    }
  }

  /** An object of the tree and the text of its row. */
  static final class Entry {
    final Object object;
    final String label;

    Entry(Object object, String label) {
      this.object = object;
      this.label = label;
    }

    @Override
    public String toString() {
      // The tree's default renderer shows this text as the row label.
      return label;
    }
  }
}

package ui.trees.timing.constraints;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.sdc.ConstraintTreeModel;
import ui.sdc.TreeModelBuilder;
import ui.views.ProjectView;

/**
 * The tree of the timing constraint commands: under the root, with command sets, the categories
 * (clocks, inputs, outputs, assertions, exceptions, others) and under each its kinds of command;
 * without, the kinds of command alone. Each row shows the number of constraints of its entry, as
 * the owner sets them (setEntryCount). A subclass fills the context menu of an entry
 * (populatePopupMenu).
 */
public class ConstraintTreeView extends JTree {

  private static final long serialVersionUID = 1L;

  /** The kinds of command of each category, in the order the tree shows them. */
  private static final Object[][] COMMAND_SETS = TreeModelBuilder.COMMAND_SETS;

  /** The view whose constraints the tree lists. */
  protected final ProjectView projectView;

  /** Whether the kinds of command are grouped in their categories. */
  protected final boolean useCommandSets;

  private final ConstraintTreeModel treeModel;

  /** The number of constraints of each entry, as the owner set it */
  private final Map<Object, Integer> entryCounts = new HashMap<Object, Integer>();

  /** The nodes taken out of the tree (removeEntry), with the parent and place to put them back */
  private final Map<Object, DetachedNode> detachedNodes = new HashMap<Object, DetachedNode>();

  /**
   * Listens on both press and release because the popup trigger comes on press on some platforms
   * and on release on others.
   */
  private final MouseAdapter popupListener = new MouseAdapter() {
    @Override
    public void mousePressed(MouseEvent e) {
      showPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
      showPopup(e);
    }
  };

  public ConstraintTreeView(ProjectView view, boolean useCommandSets) {
    this.projectView = view;
    this.useCommandSets = useCommandSets;
    this.treeModel = new ConstraintTreeModel(buildNodes(useCommandSets));
    setModel(treeModel);
    // The root is hidden, and its handles are shown so the top-level rows can still be expanded.
    setRootVisible(false);
    setShowsRootHandles(true);
    // Single selection: the selected row is the one command that getSelectedCommand reports.
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    setCellRenderer(new CountRenderer());
    addMouseListener(popupListener);
  }

  private static DefaultMutableTreeNode buildNodes(boolean useCommandSets) {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("Timing Constraints");
    for (Object[] set : COMMAND_SETS) {
      DefaultMutableTreeNode parent = root;
      if (useCommandSets) {
        // With command sets, the category at index 0 becomes a node; without, it is skipped and
        // the kinds go straight under the root.
        parent = new DefaultMutableTreeNode(set[0]);
        root.add(parent);
      }
      for (int i = 1; i < set.length; i++) {
        // Kinds are leaves that allow no children.
        parent.add(new DefaultMutableTreeNode(set[i], false));
      }
    }
    return root;
  }

  // ------------------------------------------------------------------ the context menu

  /**
   * Fills the context menu of the entry under the pointer; a subclass adds its items, the base
   * none.
   */
  protected void populatePopupMenu(JPopupMenu menu, ConstraintEntry entry) {
  }

  private void showPopup(MouseEvent e) {
    if (!e.isPopupTrigger()) {
      return;
    }
    TreePath path = getPathForLocation(e.getX(), e.getY());
    if (path == null) {
      return;
    }
    // Selects the row first, so the menu acts on the row under the pointer and a subclass sees it
    // as selected.
    setSelectionPath(path);
    JPopupMenu menu = new JPopupMenu();
    populatePopupMenu(menu, entryOf(path));
    // The base adds no items, so no empty menu appears unless a subclass fills it.
    if (menu.getComponentCount() > 0) {
      menu.show(this, e.getX(), e.getY());
    }
  }

  // ------------------------------------------------------------------ the entries

  public ConstraintTreeModel getConstraintTreeModel() {
    return treeModel;
  }

  private ConstraintEntry entryOf(TreePath path) {
    // A null path, as when nothing is selected, gives a null entry.
    return path == null ? null : treeModel.getEntry((DefaultMutableTreeNode) path.getLastPathComponent());
  }

  /** The kind of command of the selected row; null when a category or nothing is selected. */
  public CommandType getSelectedCommand() {
    return treeModel.getItemFor(entryOf(getSelectionPath()));
  }

  /** The kind of command shown when nothing is selected: the first of the tree. */
  public CommandType getDefaultCommand() {
    for (ConstraintEntry entry : getAllEntries()) {
      if (entry instanceof CommandType) {
        return (CommandType) entry;
      }
    }
    // Falls back to CREATE_CLOCK when the tree holds no kind of command.
    return CommandType.CREATE_CLOCK;
  }

  public Collection<ConstraintEntry> getAllEntries() {
    return treeModel.getAllEntries();
  }

  /** The kinds of command right under the entry (the commands of a category). */
  public ArrayList<CommandType> getChildCommands(ConstraintEntry entry) {
    return treeModel.getChildItems(entry);
  }

  /**
   * The entries whose constraints include those of the entry: the entry itself (when asked) and the
   * entries above it (its category).
   */
  public Collection<ConstraintEntry> getRelatedEntries(ConstraintEntry entry, boolean returnSelf) {
    ArrayList<ConstraintEntry> related = new ArrayList<ConstraintEntry>();
    if (returnSelf && entry != null) {
      related.add(entry);
    }
    DefaultMutableTreeNode node = treeModel.getNodeFor(entry);
    // A removed entry has no node in the tree, so the walk starts from the parent kept when it was
    // removed.
    if (node == null && entry != null && detachedNodes.containsKey(entry)) {
      node = detachedNodes.get(entry).parent;
      if (node != null && treeModel.getEntry(node) != null) {
        related.add(treeModel.getEntry(node));
      }
      // The kept parent was added above, so the walk goes on from its own parent.
      node = node != null ? (DefaultMutableTreeNode) node.getParent() : null;
    } else if (node != null) {
      node = (DefaultMutableTreeNode) node.getParent();
    }
    // Only nodes that map to an entry are added; others, such as the root, are passed over.
    for (; node != null; node = (DefaultMutableTreeNode) node.getParent()) {
      ConstraintEntry above = treeModel.getEntry(node);
      if (above != null) {
        related.add(above);
      }
    }
    return related;
  }

  /** The row of the entry; -1 when it is not shown (not in the tree, or under a collapsed row). */
  public int getRow(ConstraintEntry entry) {
    DefaultMutableTreeNode node = treeModel.getNodeFor(entry);
    return node == null ? -1 : getRowForPath(new TreePath(node.getPath()));
  }

  /** Brings the row to the front: it is selected and scrolled to. */
  public void insertRow(int row) {
    // Rows out of range, including -1 from getRow, are ignored.
    if (row >= 0 && row < getRowCount()) {
      setSelectionRow(row);
      scrollRowToVisible(row);
    }
  }

  /**
   * Shows the row of the kind of command: it is put back in the tree when it was taken out, its
   * category is expanded, and it is scrolled to.
   */
  public void insertRow(CommandType type) {
    // Puts the row back first, so the model has a node for the kind before the path is built.
    insertEntry(type);
    DefaultMutableTreeNode node = treeModel.getNodeFor(type);
    if (node != null) {
      TreePath path = new TreePath(node.getPath());
      // Expands the rows above the node so its own row exists before scrolling.
      makeVisible(path);
      scrollPathToVisible(path);
    }
  }

  /** Takes the entry's row out of the tree; insertEntry puts it back in its place. */
  public void removeEntry(ConstraintEntry entry) {
    DefaultMutableTreeNode node = treeModel.getNodeFor(entry);
    // An entry with no node, or a node without a parent (the root, or one already taken out), is
    // left as it is.
    if (node == null || node.getParent() == null) {
      return;
    }
    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
    // The index is read before the node is removed, since afterwards the parent no longer holds
    // it.
    detachedNodes.put(entry, new DetachedNode(node, parent, parent.getIndex(node)));
    treeModel.removeNodeFromParent(node);
  }

  /** Puts the entry's row back where removeEntry took it from. */
  public void insertEntry(ConstraintEntry entry) {
    // Each record is used once; a second insertEntry without a removeEntry in between does
    // nothing.
    DetachedNode detached = detachedNodes.remove(entry);
    if (detached == null) {
      return;
    }
    // Siblings may have been removed meanwhile, so the index is clamped: index 3 with 2 children
    // left inserts at 2, the end.
    int index = Math.min(detached.index, detached.parent.getChildCount());
    treeModel.insertNodeInto(detached.node, detached.parent, index);
  }

  /** Sets the number of constraints the entry's row shows. */
  public void setEntryCount(ConstraintEntry entry, int count) {
    // A removed entry keeps its count, which shows again when it is put back.
    entryCounts.put(entry, count);
    DefaultMutableTreeNode node = treeModel.getNodeFor(entry);
    if (node != null) {
      // Tells the model the row changed so the renderer redraws it with the new count.
      treeModel.nodeChanged(node);
    }
  }

  /** The number of constraints of the entry, as last set; 0 before. */
  public int getEntryCount(ConstraintEntry entry) {
    Integer count = entryCounts.get(entry);
    // An entry that was never set reads as 0, but its row shows no count at all, unlike one set to
    // 0, which shows "(0)".
    return count != null ? count : 0;
  }

  public void expandAll() {
    // getRowCount is read on each pass, so rows that expanding adds below are visited too, and the
    // whole tree opens.
    for (int row = 0; row < getRowCount(); row++) {
      expandRow(row);
    }
  }

  public void collapseAll() {
    // Goes bottom-up so that collapsing a row does not shift the rows still to be visited.
    for (int row = getRowCount() - 1; row >= 0; row--) {
      collapseRow(row);
    }
  }

  /** Lets go of the listeners and of the counts; the tree is not used after. */
  public void cleanup() {
    // The renderer and the model stay in place; only the popup listener and the kept maps are
    // dropped.
    removeMouseListener(popupListener);
    entryCounts.clear();
    detachedNodes.clear();
  }

  // ------------------------------------------------------------------ rows

  private static final class DetachedNode {
    final DefaultMutableTreeNode node;
    final DefaultMutableTreeNode parent;
    final int index;

    DetachedNode(DefaultMutableTreeNode node, DefaultMutableTreeNode parent, int index) {
      this.node = node;
      this.parent = parent;
      this.index = index;
    }
  }

  /** Shows each row as its name with the number of its constraints, and a command's icon. */
  private final class CountRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
        boolean leaf, int row, boolean hasFocus) {
      // The base call sets the colours, the default icon and the selection look; only text and
      // icon are replaced after it.
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      Object userObject = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : value;
      String name = userObject instanceof ConstraintEntry ? ((ConstraintEntry) userObject).getName() : String.valueOf(userObject);
      Integer count = entryCounts.get(userObject);
      // For example a row named X with a count of 3 shows "X (3)".
      setText(count != null ? name + " (" + count + ")" : name);
      if (userObject instanceof CommandType) {
        // Only kinds of command get their own icon; category rows keep the default icon.
        setIcon(((CommandType) userObject).getIcon().getIcon());
      }
      return this;
    }
  }
}

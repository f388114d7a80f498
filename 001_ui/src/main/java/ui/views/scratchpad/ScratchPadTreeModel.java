package ui.views.scratchpad;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.Row;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataReference;
import ui.utils.table.TableModelBase;
import ui.views.FloorplanView;

/**
 * The rows of a scratch pad: one column, a {@link TreeRowNode} for each object that the user put
 * on the pad, in the order put. Grouped by type, the objects sit under a folder row of their type,
 * the folders in the order their first object came; otherwise they are the top rows.
 */
class ScratchPadTreeModel extends TableModelBase<TreeRowNode> {

  private static final long serialVersionUID = 1L;

  final FloorplanView floorplan;
  private boolean groupByType = false;
  /** The rows that the user selected as a whole (a folder with all its objects, say). */
  private TreeRowNode[] selectedNodes = new TreeRowNode[0];

  ScratchPadTreeModel(FloorplanView floorplan) {
    this.floorplan = floorplan;
  }

  @Override
  public int getColumnCount() {
    return 1;
  }

  @Override
  public String getColumnName(int column) {
    return "Name";
  }

  @Override
  public Class<?> getColumnClass(int column) {
    return TreeRowNode.class;
  }

  /** The hidden root whose children are the top rows; a view keeps it to restore its objects. */
  public ExpandableRow getRootRow() {
    return getRoot();
  }

  // ---------------------------------------------------------------------------------------------
  // tree access

  public int getChildCount(Object parent) {
    if (parent instanceof Expandable) {
      List<?> children = ((Expandable) parent).getChildren();
      return children == null ? 0 : children.size();
    }
    return 0;
  }

  public Object getChild(Object parent, int index) {
    return ((Expandable) parent).getChildren().get(index);
  }

  // ---------------------------------------------------------------------------------------------
  // editing

  /**
   * Adds an object under the parent row (the root when null) at the index among its children (at
   * the end when out of range). Grouped by type, an object added at the root goes to the end of
   * its type's folder instead.
   */
  public void addItem(Object object, ExpandableRow parent, int index) {
    // A row that is already a TreeRowNode is reused as is, so that regrouping and rebuild lay out
    // the same rows again rather than new wrappers.
    TreeRowNode node = (object instanceof TreeRowNode) ? (TreeRowNode) object : new TreeRowNode(floorplan, object);
    ExpandableRow to = (parent == null) ? getRoot() : parent;
    // When grouped, the index is ignored at the root: the object goes to the end of its type's
    // folder. The folder is made at the end of the root when it is the first of its type, so
    // folders keep the order of their first objects.
    if (groupByType && to == getRoot()) {
      to = findOrCreateFolder(typeOf(node));
      index = to.getChildrenCount();
    }
    // An index out of range means the end: with 3 children, -1 or 7 becomes 3.
    if (index < 0 || index > to.getChildrenCount()) {
      index = to.getChildrenCount();
    }
    addRow(to, index, node);
    fireTableDataChanged();
  }

  /** Removes every row that shows the object, and the folders that it leaves empty. */
  public void removeItem(Object object) {
    ArrayList<Row> remove = new ArrayList<>();
    collectRows(getRoot(), object, remove);
    removeRows(remove);
    removeEmptyFolders();
    fireTableDataChanged();
  }

  /** Removes every row. */
  public void clearItems() {
    // The selection names rows that are about to go, so it is dropped with them.
    selectedNodes = new TreeRowNode[0];
    clear();
  }

  private void collectRows(Expandable parent, Object object, Collection<Row> into) {
    List<?> children = parent.getChildren();
    if (children == null) {
      return;
    }
    for (Object child : children) {
      if (child instanceof TreeRowNode) {
        TreeRowNode node = (TreeRowNode) child;
        // A row matches by identity, by an equal object or by an equal source row. The children of
        // a matched row are not searched.
        if (node == object || (node.getObject() != null && node.getObject().equals(object))
            || (node.getSourceRow() != null && node.getSourceRow().equals(object))) {
          into.add(node);
        } else {
          collectRows(node, object, into);
        }
      }
    }
  }

  private void removeEmptyFolders() {
    ArrayList<Row> empty = new ArrayList<>();
    // Folders are made only at the root, so only the root's children are checked.
    for (Object child : (getRoot().getChildren() == null) ? List.of() : getRoot().getChildren()) {
      TreeRowNode node = (TreeRowNode) child;
      if (isFolder(node) && node.getChildrenCount() == 0) {
        empty.add(node);
      }
    }
    if (!empty.isEmpty()) {
      removeRows(empty);
    }
  }

  // ---------------------------------------------------------------------------------------------
  // grouping

  public boolean isGroupByType() {
    return groupByType;
  }

  /** Groups the objects under folders of their type, or ungroups them, keeping their order. */
  public void setGroupByType(boolean groupByType) {
    if (this.groupByType == groupByType) {
      return;
    }
    List<TreeRowNode> objects = getObjectRows();
    this.groupByType = groupByType;
    // The object rows are taken before this clear, which empties the root.
    clear();
    for (TreeRowNode node : objects) {
      // The row still points at its old folder or root, so it is detached before it goes under its
      // new parent.
      node.setParent(null);
      addItem(node, null, -1);
    }
    fireTableDataChanged();
  }

  /** Lays the rows out again, the same objects in the same order. */
  public void rebuild() {
    List<TreeRowNode> objects = getObjectRows();
    clear();
    for (TreeRowNode node : objects) {
      node.setParent(null);
      addItem(node, null, -1);
    }
    fireTableDataChanged();
  }

  /** The rows of the objects put on the pad, in order, without the folders of the grouping. */
  public List<TreeRowNode> getObjectRows() {
    ArrayList<TreeRowNode> rows = new ArrayList<>();
    // a row without children has no list of them
    List<?> children = getRoot().getChildren();
    for (Object child : (children == null) ? List.of() : children) {
      TreeRowNode node = (TreeRowNode) child;
      // Only one level is flattened. An object row with children of its own is listed once,
      // without its children.
      if (isFolder(node) && node.getChildren() != null) {
        for (Object grandChild : node.getChildren()) {
          rows.add((TreeRowNode) grandChild);
        }
      } else {
        rows.add(node);
      }
    }
    return rows;
  }

  /** A folder row of the grouping: it names a type and has no object of its own. */
  static boolean isFolder(TreeRowNode node) {
    return node.isGenerated();
  }

  private ExpandableRow findOrCreateFolder(String type) {
    for (Object child : (getRoot().getChildren() == null) ? List.of() : getRoot().getChildren()) {
      TreeRowNode node = (TreeRowNode) child;
      // A folder holds its type name as its object, and that is how it is found again.
      if (isFolder(node) && type.equals(node.getObject())) {
        return node;
      }
    }
    TreeRowNode folder = new TreeRowNode(floorplan, type);
    folder.setGenerated(true);
    folder.setExpanded(true);
    addRow(getRoot(), getRoot().getChildrenCount(), folder);
    return folder;
  }

  private String typeOf(TreeRowNode node) {
    Object object = node.getObject();
    // A reference is typed by the object it resolves to. Unresolved, it is typed as itself, and it
    // falls to "Other" when that is not a DataObject.
    if (object instanceof DataReference) {
      DataObject resolved = node.getSourceRow();
      if (resolved != null) {
        object = resolved;
      }
    }
    if (object instanceof DataObject) {
      String type = ((DataObject) object).getTypeName();
      if (type != null) {
        return type;
      }
    }
    return "Other";
  }

  /** The number of objects under a row: the objects of a folder, the children of any other row. */
  public int countChildren(TreeRowNode node) {
    return node.getChildrenCount();
  }

  // ---------------------------------------------------------------------------------------------
  // selection

  public TreeRowNode[] getSelectedNodes() {
    return selectedNodes;
  }

  public void setSelectedNodes(TreeRowNode[] nodes) {
    selectedNodes = (nodes == null) ? new TreeRowNode[0] : nodes;
  }

  /** Maps each object on the pad to its row. */
  public Map<Object, TreeRowNode> getObjectIndex() {
    Map<Object, TreeRowNode> index = new LinkedHashMap<>();
    for (Iterator<TreeRowNode> it = getObjectRows().iterator(); it.hasNext(); ) {
      TreeRowNode node = it.next();
      // When rows share an object, the later row wins, but the key keeps the place of the first. A
      // null object is a key like any other.
      index.put(node.getObject(), node);
    }
    return index;
  }
}

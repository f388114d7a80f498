package ui.views.scratchpad;

import java.awt.Rectangle;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableModel;

import com.google.common.base.Predicate;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.TableModelWrapperUtils;

import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.ColumnOptions;
import ui.utils.table.DataTable;
import ui.views.FloorplanView;

/**
 * The tree table of a scratch pad: the objects that the user put on the pad, one column, grouped
 * by type on request. It adds, removes and finds objects through the pad's model, and tells the
 * model which rows the user selected as a whole.
 */
class ScratchPadTreeTable extends DataTable {

  private static final long serialVersionUID = 1L;

  /** The floorplan whose objects the pad shows. */
  final FloorplanView floorplan;

  private final ModelWrapper modelWrapper = new ModelWrapper();
  /**
   * Long names are cut in the middle until column options say otherwise.
   */
  private ColumnOptions elideMode = ColumnOptions.MIDDLE;

  /**
   * The table model of a scratch pad and the model that the table shows for it. The rows form a
   * tree that the table shows as it is, so the model shown is the pad's model itself.
   */
  static final class ModelWrapper {
    private TableModel tableModel;

    void setTableModel(TableModel tableModel) {
      this.tableModel = tableModel;
    }

    TableModel getTableModel() {
      return tableModel;
    }

    TableModel getDisplayTableModel() {
      return tableModel;
    }
  }

  ScratchPadTreeTable(FloorplanView floorplan, Resource resource) {
    super(resource);
    this.floorplan = floorplan;
    setExpandableColumn(0);
    setShowTreeLines(false);
  }

  ModelWrapper getModelWrapper() {
    return modelWrapper;
  }

  private ScratchPadTreeModel getPadModel() {
    // Unwraps any models around the pad's model; callers treat a null result as "no pad model" and
    // do nothing.
    return (ScratchPadTreeModel) TableModelWrapperUtils.getActualTableModel(getModel(), ScratchPadTreeModel.class);
  }

  boolean isHeaderVisible() {
    return getTableHeader() != null && getTableHeader().isVisible();
  }

  // ---------------------------------------------------------------------------------------------
  // rows and objects

  /** The row (tree node) shown at the view row, or null. */
  TreeRowNode getNodeAt(int row) {
    Object row2 = getRowAt(row);
    return (row2 instanceof TreeRowNode) ? (TreeRowNode) row2 : null;
  }

  /** The object of the view row (resolved when it is a reference), or null for a folder. */
  DataObject getDataObjectAt(int row) {
    TreeRowNode node = getNodeAt(row);
    return (node == null) ? null : node.getSourceRow();
  }

  DataObject getObjectAtRow(int row) {
    return getDataObjectAt(row);
  }

  /** Whether the row shows an object that the user put on the pad (not a grouping folder). */
  boolean isRowEditable(int row) {
    TreeRowNode node = getNodeAt(row);
    return node != null && !ScratchPadTreeModel.isFolder(node);
  }

  boolean hasObjects() {
    ScratchPadTreeModel model = getPadModel();
    return model != null && !model.getObjectRows().isEmpty();
  }

  /** The objects of every row, nested rows included. */
  Set<DataObject> getAllObjects() {
    Set<DataObject> objects = new LinkedHashSet<>();
    filterObjects(new CollectObjectsPredicate(this, objects));
    return objects;
  }

  /**
   * Walks the rows depth first, top to bottom, until the predicate accepts one.
   *
   * @return the row accepted, or null when the walk went through every row
   */
  TreeRowNode filterObjects(Predicate predicate) {
    ScratchPadTreeModel model = getPadModel();
    if (model == null) {
      return null;
    }
    // An explicit stack is used. Children are pushed last to first so they pop top to bottom: with
    // A, B, C, A pops first and its children come before B.
    Deque<Object> stack = new ArrayDeque<>();
    // a root without rows has no list of children
    List<?> top = model.getRoot().getChildren();
    // A missing child list starts at -1, so nothing is pushed.
    for (int i = (top == null) ? -1 : top.size() - 1; i >= 0; i--) {
      stack.push(top.get(i));
    }
    while (!stack.isEmpty()) {
      TreeRowNode node = (TreeRowNode) stack.pop();
      // The walk stops at the first accepted row, and that row's children are not visited.
      if (predicate.apply(node)) {
        return node;
      }
      List<?> children = node.getChildren();
      if (children != null) {
        for (int i = children.size() - 1; i >= 0; i--) {
          stack.push(children.get(i));
        }
      }
    }
    return null;
  }

  /**
   * Adds the objects under the parent row at the index; objects that are on the pad already are
   * left out.
   */
  void insertObjects(Object objects, ExpandableRow parent, int index) {
    ScratchPadTreeModel model = getPadModel();
    if (model == null) {
      return;
    }
    Collection<?> toAdd = asCollection(objects);
    // present starts with what the collecting predicate gathers across the pad; objects added here
    // join it, so repeats within one call are skipped too.
    Set<Object> present = new HashSet<>();
    filterObjects(new CollectObjectsPredicate(this, present));
    int at = index;
    for (Object object : toAdd) {
      if (object == null || present.contains(object)) {
        continue;
      }
      model.addItem(object, parent, at);
      present.add(object);
      // A non-negative index moves forward so the objects keep their given order; a negative index
      // appends each one. When grouped at the root, the index is ignored anyway.
      if (at >= 0) {
        at++;
      }
    }
  }

  /** Removes the objects (one object or a collection) from the pad. */
  void removeObjects(Object objects) {
    ScratchPadTreeModel model = getPadModel();
    if (model == null) {
      return;
    }
    for (Object object : asCollection(objects)) {
      // Each removal fires a full table change of its own.
      model.removeItem(object);
    }
  }

  /** Removes the rows that the user selected. */
  void removeSelection() {
    ArrayList<Object> selected = new ArrayList<>();
    for (int row : getSelectedRows()) {
      TreeRowNode node = getNodeAt(row);
      if (node != null && !ScratchPadTreeModel.isFolder(node)) {
        // The row itself is passed, and the model's removal matches it by identity.
        selected.add(node);
      }
    }
    removeObjects(selected);
  }

  /** Whether a selected row can go: an object row, or a row under a folder that is selected. */
  boolean canRemoveSelection() {
    // With nothing selected there is nothing to remove, and the walk is skipped.
    if (getSelectedRowCount() == 0) {
      return false;
    }
    // Removable only when the walk finds a row that the selection predicate accepts.
    return filterObjects(new SelectedRowPredicate(this)) != null;
  }

  /** Whether any row can be removed at all. */
  boolean hasRemovableRows() {
    return hasObjects();
  }

  /** Lays the rows out again, resolving each reference in the current design. */
  void reload() {
    ScratchPadTreeModel model = getPadModel();
    if (model != null) {
      model.rebuild();
    }
    repaint();
  }

  boolean isGroupByType() {
    ScratchPadTreeModel model = getPadModel();
    return model != null && model.isGroupByType();
  }

  void setGroupByType(boolean groupByType) {
    ScratchPadTreeModel model = getPadModel();
    if (model != null) {
      model.setGroupByType(groupByType);
      if (groupByType) {
        // Folders made by the regrouping are shown open.
        expandAll();
      }
    }
  }

  /** Scrolls the first selected row into view. */
  void scrollToSelection() {
    int row = getSelectedRow();
    if (row >= 0) {
      scrollRectToVisible(getCellRect(row, 0, true));
    }
  }

  // ---------------------------------------------------------------------------------------------
  // eliding

  ColumnOptions getElideMode() {
    return elideMode;
  }

  /** Where the text of a cell too narrow for it is cut: at its left, its middle or its right. */
  ColumnOptions getTextWidthLimit() {
    // This returns the same value as getElideMode.
    return elideMode;
  }

  void applyColumnOptions(ColumnOptions options) {
    elideMode = options;
    repaint();
  }

  /** The bounds of a cell, as an editor in it would take them. */
  Rectangle getEditorCellRect(int row, int column) {
    return getCellRect(row, column, false);
  }

  // ---------------------------------------------------------------------------------------------

  @Override
  public void valueChanged(ListSelectionEvent e) {
    super.valueChanged(e);
    // Events sent while the selection is still being dragged are skipped, so the model gets only
    // the final selection.
    if (e.getValueIsAdjusting()) {
      return;
    }
    ScratchPadTreeModel model = getPadModel();
    if (model != null) {
      ArrayList<TreeRowNode> nodes = new ArrayList<>();
      for (int row : getSelectedRows()) {
        TreeRowNode node = getNodeAt(row);
        // Folders are kept here, unlike in removal, because the model holds what was selected as a
        // whole.
        if (node != null) {
          nodes.add(node);
        }
      }
      model.setSelectedNodes(nodes.toArray(new TreeRowNode[0]));
    }
  }

  private static Collection<?> asCollection(Object objects) {
    if (objects == null) {
      return Collections.emptyList();
    }
    if (objects instanceof Collection) {
      // The collection is copied, so the loop walks a snapshot rather than the caller's
      // collection.
      return new ArrayList<Object>((Collection<?>) objects);
    }
    // A single object becomes a one-element list; null has already become an empty list.
    return Collections.singletonList(objects);
  }
}

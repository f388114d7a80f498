/*
 * Keeps a BaseCheckTree's selection in step with a shared CellSelection in both directions.
 * Tree-side changes through setSelectionPaths, addSelectionPaths and removeSelectionPaths update
 * the Swing model first and then pass the matching DataObjects to the CellSelection, with the tree
 * as source. A framework event of type 7 that asks for a sync and did not come from this tree
 * makes syncSelection walk the whole tree model and select or deselect paths to match.
 * isPathSelected and isRowSelected also report objects the CellSelection holds when the Swing
 * model lacks the path.
 */
package ui.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.swing.tree.BaseCheckTree;

/**
 * Synchronizes a tree and selection model. Contains common code for tree selection model related to
 * the CellSelection model.
 */
public class SyncTreeSelectionModel extends DefaultTreeSelectionModel implements ClusterEventListener {

  private BaseCheckTree tree;
  private CellSelection selection;

  public SyncTreeSelectionModel(BaseCheckTree tree, CellSelection selection) {
    this.tree = tree;
    if (tree == null) {
      throw new NullPointerException("tree must not be null");
    }
    this.selection = selection;
    if (selection == null) {
      throw new NullPointerException("selection must not be null");
    }
    // Set on the field directly because setSelectionMode is overridden to do nothing, which keeps
    // discontiguous selection fixed.
    selectionMode = TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION;
    // Runs only after both fields are checked, since it reads the tree's model and the selection.
    syncSelection();
  }

  @Override
  public void setSelectionMode(int mode) {
    // Mode is already set
  }

  /**
   * Listen when other components are syncronized and update their selections
   */
  @Override
  public void accepts(FrameworkEvent e) {
    // Skipping events whose source is this tree stops a re-sync after the tree's own changes,
    // which it reports with itself as source.
    if (e.getType() == 7 && e.isSyncRequest() && e.getSource() != tree) {
      syncSelection();
    }
  }

  @Override
  public boolean isPathSelected(TreePath path) {
    boolean selected = super.isPathSelected(path);
    if (!selected) {
      // A path missing from the Swing model still counts as selected when its DataObject is
      // selected in the CellSelection; a path with no DataObject stays unselected.
      List<DataObject> nodeList = pathsToNodes(new TreePath[] { path });

      selected = false;
      if (!nodeList.isEmpty()) {
        selected = selection.isObjectSelected(nodeList.get(0));
      }
    }
    return selected;
  }

  @Override
  public boolean isRowSelected(int row) {
    boolean selected = super.isRowSelected(row);
    if (!selected) {
      TreePath path = tree.getPathForRow(row);
      // A null path from getPathForRow gives false here, as the base check and pathsToNodes both
      // treat null as no selection.
      selected = isPathSelected(path);
    }
    return selected;
  }

  //
  // SELECTION METHODS
  //

  @Override
  public void setSelectionPaths(TreePath[] paths) {
    // Timings are logged in milliseconds: the first covers the Swing update and node extraction,
    // the second adds the CellSelection update.
    long sN = System.nanoTime();
    super.setSelectionPaths(paths);
    // Extract nodes and set selection on this jtree
    List<DataObject> nodeList = pathsToNodes(paths);
    long sE = System.nanoTime();
    AppEnvironment.logIfDebug("****  1. elapsed time to process setSelectionPaths: " + (sE - sN)  / 1000000);
    // An empty node list leaves the CellSelection untouched, so clearing the tree or choosing only
    // non-DataObject paths does not clear the shared selection.
    if (!nodeList.isEmpty()) {
      selection.setSelection((Collection<DataObject>) nodeList, (Object) tree);
    }
    long sE2 = System.nanoTime();
    AppEnvironment.logIfDebug("****  2. elapsed time to process setSelectionPaths: " + (sE2 - sN)  / 1000000);
  }

  @Override
  public void addSelectionPaths(TreePath[] paths) {
    super.addSelectionPaths(paths);
    // Extract nodes and add them to the selection
    List<DataObject> nodeList = pathsToNodes(paths);
    if (nodeList.isEmpty()) {
      return;
    }
    // Passing the tree as source lets the accepts check ignore the resulting event.
    selection.addToSelection(nodeList, tree);
  }

  @Override
  public void removeSelectionPaths(TreePath[] paths)
  {
    super.removeSelectionPaths(paths);

    // Extract nodes and remove them from the selection manager
    List<DataObject> nodeList = pathsToNodes(paths);
    if (nodeList.isEmpty()) {
      return;
    }

    selection.removeFromSelection(nodeList.iterator(), tree);
  }

  //
  // UTILITY METHODS
  //

  /**
   * Synchronize the tree and the CellSelection component. 
   * Extract selected modules from the CellSelection and select them within jtree
   */
  protected void syncSelection() {
    TreeModel model = tree.getModel();
    if (model == null || model.getRoot() == null) {
      return;
    }

    TreePath root = new TreePath(model.getRoot());
    // pending works as a stack, so the walk is depth first and reaches every node of the model,
    // collapsed or not.
    LinkedList<TreePath> pending = new LinkedList<TreePath>(Arrays.asList(new TreePath[] { root }));

    List<TreePath> pathsToSelect = new ArrayList<TreePath>(selection.getSelectionList().size());
    List<TreePath> pathsToRemove = new ArrayList<TreePath>(selection.getSelectionList().size());

    while (!pending.isEmpty()) {
      TreePath currentPath = pending.pop();
      Object le = currentPath.getLastPathComponent();
      int expectedCount = model.getChildCount(le);
      for (int i = 0; i < expectedCount; ++i) {
        pending.push(currentPath.pathByAddingChild(model.getChild(le, i)));
      }
      // Non-DataObject nodes still have their children queued above, but are never selected or
      // deselected themselves.
      if (!(le instanceof DataObject)) {
        continue;
      }
      boolean shouldSelect = selection.isSelected(le);
      // Compares with the base model's state, not the overridden isPathSelected, so a path
      // selected only in the CellSelection is still added to the Swing model.
      if (super.isPathSelected(currentPath) != shouldSelect) {
        if (shouldSelect) {
          pathsToSelect.add(currentPath);
        } else {
          pathsToRemove.add(currentPath);
        }
      }
    }

    if (!pathsToSelect.isEmpty()) {
      // Going through this class's add and remove methods also hands the same objects back to the
      // CellSelection, tagged with the tree.
      addSelectionPaths(pathsToSelect.toArray(new TreePath[pathsToSelect.size()]));
    }
    if (!pathsToRemove.isEmpty()) {
      removeSelectionPaths(pathsToRemove.toArray(new TreePath[pathsToRemove.size()]));
    }
  }

  /**
   * Returns an empty list, never null, for null input; null paths and paths the tree maps to no
   * DataObject are dropped, so the result can be shorter than paths.
   */
  private List<DataObject> pathsToNodes(TreePath[] paths) {
    List<DataObject> list = null;
    if (paths != null) {
      list = new ArrayList<DataObject>(paths.length);
      for (TreePath path : paths) {
        DataObject obj = path != null ? tree.getDataObject(path) : null;
        if (obj != null) {
          list.add(obj);
        }
      }
    } else {
      list = new ArrayList<DataObject>();
    }
    return list;
  }

}

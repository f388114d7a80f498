package ui.data.experiment;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the tree of the reports of the runs that the reports
 * view shows (see RunMgr.buildModel). Its root is the model itself; under it are the runs (the
 * model's "runs"), under a run its steps, and under a step the reports it makes (ReportSpecs).
 */
public class ReportTreeModel extends NativeObject implements javax.swing.tree.TreeModel {

  private final List<TreeModelListener> listeners = new ArrayList<>();

  public ReportTreeModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ReportTreeModel() {
    this(DbObject.create("ReportTreeModel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ReportTreeModel");
  }

  /** The runs of the tree, in their order. */
  public List<Run> getRuns() {
    return DeviceData.objects(record(), "runs", Run::new);
  }

  /** Whether the view shows the tree expanded. */
  public boolean isExpanded() {
    return record().getBoolean("expanded");
  }

  private List<?> children(Object parent) {
    if (parent == this) {
      return getRuns();
    }
    if (parent instanceof Run) {
      return ((Run) parent).getSteps();
    }
    if (parent instanceof ExperimentStep) {
      return ((ExperimentStep) parent).getReportSpecs();
    }
    return new ArrayList<>();
  }

  @Override
  public Object getRoot() {
    return this;
  }

  @Override
  public Object getChild(Object parent, int index) {
    List<?> children = children(parent);
    return (index >= 0 && index < children.size()) ? children.get(index) : null;
  }

  @Override
  public int getChildCount(Object parent) {
    return children(parent).size();
  }

  @Override
  public boolean isLeaf(Object node) {
    return node instanceof ReportSpec || getChildCount(node) == 0 && node != this;
  }

  @Override
  public void valueForPathChanged(TreePath path, Object newValue) {
    for (TreeModelListener listener : new ArrayList<>(listeners)) {
      listener.treeNodesChanged(new TreeModelEvent(this, path));
    }
  }

  @Override
  public int getIndexOfChild(Object parent, Object child) {
    return children(parent).indexOf(child);
  }

  @Override
  public void addTreeModelListener(TreeModelListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeTreeModelListener(TreeModelListener listener) {
    listeners.remove(listener);
  }

  /** Tells the views that the runs, steps or reports changed. */
  public void fireStructureChanged() {
    TreeModelEvent event = new TreeModelEvent(this, new TreePath(this));
    for (TreeModelListener listener : new ArrayList<>(listeners)) {
      listener.treeStructureChanged(event);
    }
  }

  @Override
  public String toString() {
    return "Runs";
  }
}

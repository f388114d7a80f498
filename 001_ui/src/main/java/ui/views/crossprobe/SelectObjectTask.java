package ui.views.crossprobe;

import java.util.ArrayList;

import ui.data.common.TaskStatus;
import ui.data.prefs.DataObject;
import ui.frmwork.Task;
import ui.frmwork.probe.ProbeGroup;
import ui.frmwork.probe.ProbeType;
import ui.utils.collections.tuples.Pair;
import ui.views.ProjectView;
import ui.views.workspace.DialogOwner;

/**
 * Selects the objects that a message link names in the active view of the workspace: the objects
 * are looked up in the background, and selected (and shown in the block design, for its objects)
 * when the lookup is done.
 */
class SelectObjectTask implements Task {

  final ProbeType type;
  final DialogOwner owner;
  final ArrayList<Pair<String, String>> objectNames;
  final boolean openInNewTab;
  final Object source;
  final ProbeGroup group;

  /** The objects found, once the lookup ran. */
  private ArrayList<DataObject> found = new ArrayList<DataObject>();

  private boolean finished;

  SelectObjectTask(ProbeType type, DialogOwner owner, ArrayList<Pair<String, String>> objectNames,
      boolean openInNewTab, Object source, ProbeGroup group) {
    this.type = type;
    this.owner = owner;
    this.objectNames = objectNames;
    this.openInNewTab = openInNewTab;
    this.source = source;
    this.group = group;
  }

  @Override
  public boolean isAvailable() {
    // The task is offered only while the workspace has an active view to select in.
    return owner.getActiveView() != null;
  }

  @Override
  public String getTitle() {
    return "Select Object";
  }

  @Override
  public String getMessage() {
    return "Selecting objects...";
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return finished;
  }

  @Override
  public void execute() {
    // Only the lookup happens here; the selection itself waits for setProgress with DONE.
    found = CrossProbe.findObjects(owner, type, objectNames);
  }

  /** When the lookup is done, the objects found become the selection of the active view. */
  @Override
  public void setProgress(int progress) {
    // Intermediate progress is ignored; only DONE selects.
    if (progress != TaskStatus.DONE) {
      return;
    }
    // Marked finished before the checks, so the task ends even when the view closed or nothing was
    // found.
    finished = true;
    ProjectView view = owner.getActiveView();
    if (view == null || found.isEmpty()) {
      return;
    }
    // Cleared first, so the selection holds just the objects found instead of adding them to the
    // old ones.
    view.getSelection().clearSelection();
    view.getSelection().addObjects(found.iterator(), source);
    // Comes after the selection changed, so the block design shows the new selection.
    CrossProbe.refreshBlockDesign(owner, type, openInNewTab);
  }
}

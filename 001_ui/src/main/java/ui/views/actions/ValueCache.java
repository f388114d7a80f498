package ui.views.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands that mark nets of the open design for debugging: they act on the nets
 * given to them, or on the selected nets when none were given.
 */
public abstract class ValueCache extends ViewAction {

  /** The nets that the command acts on, or null for the selected ones. */
  private final Collection<DataObject> targets;

  protected ValueCache(ProjectView view, Collection<DataObject> targets) {
    super(view);
    this.targets = targets;
  }

  /** The nets that the command acts on. */
  public List<DataObject> getTargets() {
    // Only null falls back to the selection: an empty collection given to the constructor gives no
    // targets. Each call returns a fresh copy.
    if (targets != null) {
      return new ArrayList<DataObject>(targets);
    }
    return getSelectedOfKind(DataType.NET, DataType.BUS_NET);
  }

  /** Whether the view has a design open and is not busy. */
  protected boolean isViewReady() {
    return isDesignLoaded() && !isBusy();
  }

  /** Whether a net that is not yet marked for debug is among the targets. */
  protected boolean hasNetsToMark() {
    // Stops at the first unmarked net; with no targets the answer is false.
    for (DataObject net : getTargets()) {
      if (!view.isMarkedForDebug(net)) {
        return true;
      }
    }
    return false;
  }

  /** Whether the nets can be marked now: the view is ready and some net is left to mark. */
  protected boolean canMarkNets() {
    return isViewReady() && hasNetsToMark();
  }
}

/*
 * Command that moves the selected source files into a simulation set. isEnabledCheck and run share
 * isBlocked, which rejects a source that has no file set, sits in a set that is not a source set,
 * is neither an HDL nor a netlist file, or has a parent source. run picks the target sets
 * according to how many simulation sets exist, then hands the move to a MoveSourcesTask started by
 * a TaskRunner.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.actions.DesignActions;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.FileMgr;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.frmwork.BackgroundTask;

public class MoveToSimSetAction extends ViewAction {

  public MoveToSimSetAction(ProjectView view) {
    super(view);
  }

  @Override
  public String getCommandName() {
    return "MoveToSimSet";
  }

  @Override
  public boolean isEnabledCheck() {
    // Starts true and is cleared by the first blocked source, so the result is true only when at
    // least one source file is selected and none is blocked; e.g. two selected files, one without
    // a file set, give false.
    boolean allFilesBlocked = true;
    List blocks = projectView.getDesignFlags().getSelectedByType(DataType.SRC_FILE);
    DataObject dobj;
    Iterator iter = blocks.iterator();
    while (iter.hasNext()) {
      dobj = (DataObject)iter.next();
      if (isBlocked((BlockDesign)dobj)) {
        allFilesBlocked = false;
        break;
      }
    }
    return((blocks.size() > 0) && allFilesBlocked);
  }

  // true when the source cannot be moved to a simulation set
  private boolean isBlocked(BlockDesign bdes) {
    // check 1: must belong to a file set
    ConstraintSet cs = bdes.getFileSet();
    boolean isBlocked = (cs == null);
    if (cs != null) {
      // check 2: the set and the file type must qualify
      isBlocked |= (!cs.getSetType().isSourceSet() || (!bdes.getFileType().isHdlType() && !bdes.getFileType().isNetlistType()));
      // check 3: must not belong to a parent source
      isBlocked |= (bdes.getParentSource() != null);
    }
    return isBlocked;
  }

  @Override
  public boolean isVisibleCheck() {
    boolean isVisible = isProjectOpen() && !isLocked();
    return isVisible;
  }

  @Override
  public void run() {
    if (projectView.checkReadOnlyProject()) {
      ArrayList srcs = new ArrayList();
      Iterator iter = projectView.getDesignFlags().getSelectedByType(DataType.SRC_FILE).iterator();

      while (iter.hasNext()) {
        BlockDesign bd = (BlockDesign)iter.next();
        // Blocked sources are dropped here, so the task only receives movable ones.
        if (!isBlocked(bd)) {
          srcs.add(bd);
        }
      }

      FileMgr des = project.getDesignMgr();
      ArrayList gset = des.getSimSets();

      ArrayList sets = new ArrayList();

      // The new set is looked up again by its default name and flagged as a source set through
      // setFileSetSourceSet before it becomes the only target.
      if (gset.size() == 0) {
        // create a simulation set using the default name
        String setName = des.getDefaultSimSetName();
        DesignActions.createSimFileSet(project, setName);
        ConstraintSet cset = des.getFileSetByName(setName);
        sets.add(cset);
        DesignActions.setFileSetSourceSet(project, (ConstraintSet)sets.get(0), true);
      } else if (gset.size() == 1) {
        sets.add(gset.get(0));
      } else {
        // prompt to select from the list (SimSetSelectDialog)
        SimSetSelectDialog dialog = new SimSetSelectDialog(parentWindow, project);
        dialog.showDialog();
        // A cancelled dialog ends the command; onCancel also sets the dialog's selection to null,
        // so it is read only after isOK.
        if (!dialog.isOK()) return;
        sets = dialog.getSelectedSets();
      }

      // An empty target list starts no task.
      if (sets.size() > 0) {
        BackgroundTask bgTask = new MoveSourcesTask(project, srcs, sets);
        new TaskRunner(projectView.getTaskOwner(), bgTask).startTask();
      }
    }
  }
}

package ui.views.commands;

import java.util.ArrayList;
import java.util.List;

import ui.data.design.BlockDesign;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Adds the selected files that the project refers to but does not hold (files of no file set,
 * such as include files found through the sources) to the active source set.
 */
public class AddToProjectAction extends ViewAction {

  public AddToProjectAction(ProjectView view) {
    super(view);
  }

  /** The selected files that belong to no file set. */
  private List<DataObject> getFilesOutsideProject() {
    List<DataObject> files = new ArrayList<DataObject>();
    for (DataObject object : getSelectedOfKind(DataType.SRC_FILE)) {
      // Only block-design objects with no file set count; other selected source files are skipped.
      if (object instanceof BlockDesign && ((BlockDesign) object).getFileSet() == null) {
        files.add(object);
      }
    }
    return files;
  }

  @Override
  protected boolean canRun() {
    // Recomputed on each check, so the action follows the selection.
    return isAddAllowed() && !getFilesOutsideProject().isEmpty();
  }

  @Override
  protected void run() {
    List<DataObject> files = getFilesOutsideProject();
    // The list is taken again at run time, because the selection may have changed since canRun.
    if (!files.isEmpty() && view.checkReadOnlyProject()) {
      // All files go into a single add_files command.
      runTclCommand("add_files -norecurse " + toTclList(files));
    }
  }

  @Override
  protected String getCommandName() {
    return "AddToProject";
  }
}

package ui.views.commands.base;

import java.util.List;

import ui.ProjectWindow;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.workspace.DialogOwner;

/**
 * Base of the commands on the sources of a project (the files and file sets selected in the
 * sources view): they act on the view's selection.
 */
public abstract class ViewSourceCommand extends ViewAction {

  /** The window that holds the view; tasks of the command run over it. */
  protected ProjectWindow projectWindow;

  public ViewSourceCommand(ProjectView view) {
    super(view);
    this.projectWindow = view.getParentWindow();
  }

  public ProjectView getProjectView() {
    return view;
  }

  /** Whether anything is selected in the view. */
  protected boolean hasSelection() {
    CellSelection selection = getSelection();
    return selection != null && !selection.isEmpty();
  }

  protected boolean isReadOnly() {
    // Having no project counts as read-only.
    return project == null || project.isReadOnly();
  }

  /** The owner of the project's views, over which the command's prompts are shown. */
  protected DialogOwner getDialogOwner() {
    // The command's prompts are parented to the views of the window, not to the view.
    return parentWindow.getViews();
  }

  /** Whether the selection holds a source file. */
  protected boolean findSourceState() {
    // A null list and an empty list both mean that no source file is selected.
    List<?> sources = view.getSelectedData().getOfType(DataType.SRC_FILE);
    return sources != null && !sources.isEmpty();
  }

  /** Whether the first selected file belongs to a constraint set. */
  protected boolean findConstraintState() {
    // Only the first selected BlockDesign is checked. If there is no such file, or it has no file
    // set, the answer is false.
    BlockDesign file = getSelection().getFirstSelected(BlockDesign.class);
    ConstraintSet fileSet = file != null ? file.getFileSet() : null;
    return fileSet != null && fileSet.getSetType().isConstraintSet();
  }
}

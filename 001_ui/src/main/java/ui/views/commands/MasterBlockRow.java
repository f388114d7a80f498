package ui.views.commands;

import java.util.ArrayList;

import ui.boards.widgets.TaskRunner;
import ui.data.design.BlockDesign;
import ui.data.prefs.DataObject;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands that work on the block designs selected in the sources: running the
 * command hands the selected designs to a background task, which calls process (or
 * performOnDesigns) with them and then onFinished with its exit status.
 */
public abstract class MasterBlockRow extends ViewAction {

  public MasterBlockRow(ProjectView view) {
    super(view);
  }

  /** The title of the command's progress dialog. */
  protected abstract String getTitle();

  /** The message shown while the task runs. */
  protected String getProgressMessage() {
    // Defaults to the busy message, which defaults to the title, so a subclass need only give
    // getTitle.
    return getBusyMessage();
  }

  protected String getBusyMessage() {
    return getTitle();
  }

  /** Does the command's work on the given designs; runs in the background task. */
  protected void process(Project2 project, ArrayList<BlockDesign> sources) {
    // Subclasses override either this or performOnDesigns; an override of this one bypasses
    // performOnDesigns.
    performOnDesigns(project, sources);
  }

  /** Does the command's work on the given designs, for commands that do not override process. */
  protected void performOnDesigns(Project2 project, ArrayList<BlockDesign> designs) {
  }

  /** Told when the background task ended, with its exit status. */
  protected void onFinished(int exitValue) {
  }

  /** The block designs among the selected objects, in the order of the selection. */
  protected ArrayList<BlockDesign> getSelectedDesigns() {
    // A new list on each call, read from the current selection; objects that are not block designs
    // are dropped.
    ArrayList<BlockDesign> designs = new ArrayList<BlockDesign>();
    for (DataObject object : view.getDesignFlags().getSelectedObjects()) {
      if (object instanceof BlockDesign) {
        designs.add((BlockDesign) object);
      }
    }
    return designs;
  }

  protected boolean hasSelectedDesigns() {
    // Scans the whole selection on each call.
    return !getSelectedDesigns().isEmpty();
  }

  /** Runs the command on the given designs in a background task. */
  protected void processSources(ArrayList<BlockDesign> sources) {
    new TaskRunner(parentWindow, new BlockDesignsTask(this, sources)).startTask();
  }

  @Override
  protected void run() {
    ArrayList<BlockDesign> designs = getSelectedDesigns();
    // An empty selection starts no background task.
    if (!designs.isEmpty()) {
      processSources(designs);
    }
  }
}

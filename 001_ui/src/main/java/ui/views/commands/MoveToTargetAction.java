package ui.views.commands;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Moves the selected source files in the compile order of their file set: to the top, to the
 * bottom, or one place up or down.
 */
public class MoveToTargetAction extends ViewAction {

  private final MoveDirection direction;

  public MoveToTargetAction(ProjectView view, MoveDirection direction) {
    super(view);
    this.direction = direction;
  }

  public MoveDirection getDirection() {
    return direction;
  }

  @Override
  protected boolean canRun() {
    return !isBusy() && !getSelectedOfKind(DataType.SRC_FILE).isEmpty();
  }

  @Override
  protected void run() {
    List<DataObject> files = getSelectedOfKind(DataType.SRC_FILE);
    if (files.isEmpty() || !view.checkReadOnlyProject()) {
      return;
    }
    // a move keeps its order only in manual compile order: the user is asked to turn it on first
    boolean manual = view.getProject().isManualCompileOrder();
    // The mode is read before the prompt, so the property below is set only when manual order was
    // off as the command started.
    if (!view.checkManualCompileOrder()) {
      return;
    }
    if (!manual) {
      runTclCommand("set_property source_mgmt_mode DisplayOnly [current_project]");
    }
    String fileList = tclObjects("get_files", files);
    String command;
    switch (direction) {
      case TOP:
        command = "reorder_files -front " + fileList;
        break;
      case BOTTOM:
        command = "reorder_files -back " + fileList;
        break;
      case UP:
        command = "reorder_files -up " + fileList;
        break;
      // DOWN, and any constant added later, lands here and gives -down.
      default:
        command = "reorder_files -down " + fileList;
        break;
    }
    runTclCommand(command);
  }

  @Override
  protected String getCommandName() {
    // E.g. BOTTOM gives MoveToBottom: the first letter is kept, the rest is lower-cased.
    return "MoveTo" + direction.name().charAt(0) + direction.name().substring(1).toLowerCase();
  }
}

/*
 * Opens the selected core's data sheet through the project's IP manager, and the manager's answer
 * becomes the command's result; isAvailableFor accepts only cores that report a data sheet.
 */
package ui.views.commands.ip;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.ipupgrade.IpProductCommand;

/**
 * Displays the data sheet of the selected IP
 */
public class ShowDataSheetAction extends IpProductCommand {

  public ShowDataSheetAction(ProjectView view, boolean visible) {
    super(view, visible);
  }

  @Override
  protected boolean isAvailableFor(IpCoreRef core) {
    // A core without a data sheet is not available to this command.
    return core.hasDataSheet();
  }

  @Override
  protected String getProgressMessage() {
    return "Displaying IP Data Sheet...";
  }

  @Override
  protected String getTitle() {
    return CommandId.SHOW_DATA_SHEET.getLabel(true);
  }

  /**
   * Opens the data sheet of the given core.
   */
  @Override
  protected boolean executeForDesign(IpCoreRef core, StringList errorMessages, TaskStatus status) {
    // errorMessages and status go straight to the manager, whose boolean answer is returned as it
    // stands.
    return project.getIPMgr().openDataSheet(core, errorMessages, status);
  }

  @Override
  public String getActionId() {
    return "ShowDataSheet";
  }
}

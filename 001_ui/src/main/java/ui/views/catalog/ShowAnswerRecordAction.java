package ui.views.catalog;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.ipupgrade.IpProductCommand;

/**
 * Displays the answer records, the known issues and their solutions, of the selected IP
 */
public class ShowAnswerRecordAction extends IpProductCommand {

  public ShowAnswerRecordAction(ProjectView view, boolean visible) {
    super(view, visible);
  }

  @Override
  protected boolean isAvailableFor(IpCoreRef core) {
    // The action is offered only for cores that have answer records.
    return core.hasAnswerRecords();
  }

  @Override
  protected String getProgressMessage() {
    return "Displaying IP Answer Records...";
  }

  @Override
  protected String getTitle() {
    return CommandId.SHOW_ANSWER_RECORD.getLabel(true);
  }

  /**
   * Opens the answer records of the given core.
   */
  @Override
  protected boolean executeForDesign(IpCoreRef core, StringList errorMessages, TaskStatus status) {
    // Failures are reported through errorMessages; the returned flag is the IP manager's result.
    return project.getIPMgr().openAnswerRecords(core, errorMessages, status);
  }

  @Override
  public String getActionId() {
    return "ShowAnswerRecord";
  }
}

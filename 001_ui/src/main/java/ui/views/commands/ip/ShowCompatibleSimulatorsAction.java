/*
 * Lists the simulators that the selected core reports, through the message of IpListCommand, which
 * hands in a fresh list and shows None when the list stays empty.
 */
package ui.views.commands.ip;

import ui.data.common.collections.StringList;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * Shows the simulators that the selected IP supports.
 */
public class ShowCompatibleSimulatorsAction extends IpListCommand {

  public ShowCompatibleSimulatorsAction(ProjectView view) {
    super(view, true);
  }

  @Override
  protected void fillList(IpCoreRef core, StringList list) {
    // The core fills the list that it is given; IpListCommand passes it in empty.
    core.fillCompatibleSimulators(list);
  }

  @Override
  protected String getProgressMessage() {
    return "Displaying IP Compatible Simulators...";
  }

  @Override
  protected String getTitle() {
    return CommandId.SHOW_COMPATIBLE_SIMULATORS.getLabel(true);
  }

  @Override
  public String getActionId() {
    return "ShowCompatibleSimulators";
  }
}

package ui.views.commands.ip;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Generates the synthesis files of the selected IP, so that the IP can be synthesized with the
 * design or on its own.
 */
public class ExportForSynthesisAction extends IpFilesAction {

  public ExportForSynthesisAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    List<DataObject> files = getIpFiles();
    if (!files.isEmpty()) {
      // Only the synthesis target is generated, for all selected IP files in a single command.
      runTclCommand("generate_target synthesis " + tclObjects("get_files", files));
    }
  }

  @Override
  protected String getCommandName() {
    return "ExportForSynthesis";
  }
}

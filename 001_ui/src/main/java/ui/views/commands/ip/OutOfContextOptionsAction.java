package ui.views.commands.ip;

import java.util.ArrayList;
import java.util.List;

import ui.compatibility.popup.OutOfContextSettingsDialog;
import ui.data.design.BlockDesign;
import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Opens the dialog that sets whether the selected IP are synthesized out of context, on their
 * own, or with the design.
 */
public class OutOfContextOptionsAction extends IpFilesAction {

  public OutOfContextOptionsAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    List<BlockDesign> designs = new ArrayList<BlockDesign>();
    for (DataObject file : getIpFiles()) {
      // Only block designs go to the dialog; other selected files are skipped without a message.
      if (file instanceof BlockDesign) {
        designs.add((BlockDesign) file);
      }
    }
    // With no block design selected, no dialog opens.
    if (!designs.isEmpty()) {
      new OutOfContextSettingsDialog(view, designs).showDialog();
    }
  }

  @Override
  protected String getCommandName() {
    return "OutOfContextOptions";
  }
}

/*
 * Prompts for a description and creates one link group that holds all the selected links, with
 * create_hw_sio_linkgroup.
 */
package ui.views.commands.hardware.sio;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

/**
 * Groups the selected links under a link group that the user names.
 */
public class CreateSioLinkGroupAction extends SioAction {

  public CreateSioLinkGroupAction(ProjectView view) {
    super(view, "create_hw_sio_linkgroup", DataType.HW_SIO_LINK);
  }

  @Override
  protected void run() {
    List<DataObject> links = getTargets();
    // Returning here means no dialog appears when there are no target links.
    if (links.isEmpty()) {
      return;
    }
    String description = CustomOptionPane.promptText(view.getFrame(), "Link group description:", (Resource) null,
        "Create Link Group", JOptionPane.QUESTION_MESSAGE);
    // A null or blank answer creates nothing; the trimmed description is wrapped in braces so that
    // its spaces stay within one Tcl word.
    if (description != null && !description.trim().isEmpty()) {
      runTclCommand("create_hw_sio_linkgroup -description {" + description.trim() + "} " + objectsOf(links));
    }
  }

  @Override
  public String getActionName() {
    return "CreateSioLinkGroup";
  }
}

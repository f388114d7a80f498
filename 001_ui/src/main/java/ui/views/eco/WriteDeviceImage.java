/*
 * Opens the same WriteBitstreamDialog as WriteBitstream, titled for a device image and attached to
 * the ECO navigator view. Selection is allowed only for a project whose part family is secured.
 * With no project or no family it is refused, which is the reverse of WriteBitstream's check.
 */
package ui.views.eco;

import ui.cellcreate.WriteBitstreamDialog;
import ui.project.Project2;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.commands.AbstractViewCommand;

/**
 * Implements handler for the ECO Write Device Image command
 * 
 * 
 */
public class WriteDeviceImage extends AbstractViewCommand {
  /**
   * Default constructor; invokes parent
   * 
   * @param view Design view
   */
  public WriteDeviceImage(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isSelectionEnabled() {
    Project2 project = getProject();

    // Both the project and its part family must be present; either missing makes the command
    // unselectable.
    if ((project != null) && (project.getPartFamily() != null)) {
      return project.getPartFamily().isSecured();
    } else {
      return false;
    }
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see ui.views.commands.AbstractViewCommand#getActionName()
   */
  @Override
  public String getActionName() {
    return "ECOWriteDeviceImage";
  }

  @Override
  protected void run() {
    ReportView navigator = view.getView(ViewType.ECO_NAVIGATOR);
    new WriteBitstreamDialog(navigator, view, "Generate Device Image").showDialog();
  }
}

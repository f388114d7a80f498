package ui.views.commands.packager;

import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Protects the sources of the packaged core: the user picks the key file, with which the core's
 * sources are encrypted when it is packaged.
 */
public class SecurityWizardAction extends PackagerAction {

  public SecurityWizardAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    String keyFile = FileDialogs.chooseFile(view.getFrame(), "Encryption Key File", new String[] {"txt", "key"},
        "Key Files", false);
    if (keyFile != null) {
      // Sets only the key file property on the current core. Cancelling the dialog leaves the
      // property unchanged.
      runTclCommand("set_property ENCRYPTION_KEY_FILE " + tclPath(keyFile) + " " + CURRENT_CORE);
    }
  }

  @Override
  protected String getCommandName() {
    return "SecurityWizard";
  }
}

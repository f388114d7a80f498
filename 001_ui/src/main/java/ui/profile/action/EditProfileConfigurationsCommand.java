/*
 * Command that opens the run configurations dialog for its view; it reports itself enabled only
 * while the environment is in analyzer mode.
 */
package ui.profile.action;

import ui.commands.CommandHandler;
import ui.runconfig.dialog.RunConfigsDialog;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

public class EditProfileConfigurationsCommand extends CommandHandler {

  public EditProfileConfigurationsCommand(ContentView view) {
    super(view);
  }

  @Override
  public boolean isEnabled() {
    return AppEnvironment.isVitisAnalyzerMode();
  }

  @Override
  protected void run() {
    new RunConfigsDialog(getView()).showDialog();
  }

  @Override
  public String getHandlerName() {
    return "EditProfileConfigurationsHandler";
  }
}

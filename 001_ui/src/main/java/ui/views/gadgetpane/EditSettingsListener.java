/*
 * Runs the project's settings command when the panel's edit button is pressed. It picks the merged
 * settings key when the environment merges settings, and otherwise the project settings key. It
 * then looks that key's handler up through the panel's project.
 */
package ui.views.gadgetpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.utils.AppEnvironment;

class EditSettingsListener implements ActionListener {

  /**
   * The panel.
   */
  final ProjectSettingsPanel panel;

  /**
   * Constructor.
   * 
   * @param panel
   *          The panel.
   */
  EditSettingsListener(ProjectSettingsPanel panel) {
    this.panel = panel;
  }

  /**
   * Action event.
   * 
   * @param event
   *          The event.
   */
  @Override
  public void actionPerformed(@SuppressWarnings("unused") ActionEvent event) {

    // Open the project settings
    ActionKey settingsAction = CommandId.PROJECT_SETTINGS;
    if (AppEnvironment.isMergeSettings()) {
      settingsAction = AppCommand.SETTINGS;
    }
    ActionHandler handler = panel.getProject().findHandler(settingsAction);
    // The handler runs only when the lookup finds one and it is enabled, so a missing or disabled
    // command is never executed.
    if ((handler != null) && handler.isEnabled()) {
      handler.execute();
    } else {
      panel.getProject().isWindowFocused();
    }
  }
}

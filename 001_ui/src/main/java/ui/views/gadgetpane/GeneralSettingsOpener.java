package ui.views.gadgetpane;

import javax.swing.SwingUtilities;

import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.gui.projectsettings.dialog.GeneralPage;
import ui.gui.projectsettings.dialog.ProjectSettingsDialog;
import ui.boards.settings.SettingsContext;
import ui.cluster.config.GeneralSettingsPage;
import ui.utils.AppEnvironment;
import ui.views.commands.SettingsCommand;
import ui.views.commands.settings.ProjectSettingsCommand;

class GeneralSettingsOpener implements GadgetTask {

  /**
   * The target section.
   */
  final String section;
  
  /**
   * The panel.
   */
  final ProjectSettingsPanel panel;

  /**
   * Constructor.
   * @param panel The panel.
   * @param section The target section.
   */
  GeneralSettingsOpener(ProjectSettingsPanel panel, String section) {
    this.panel = panel;
    this.section = section;
  }

  /**
   * @see ui.views.gadgetpane.GadgetTask#run()
   */
  @Override
  public void run() {

    // Focusing works only when the settings dialog is already open and visible; otherwise this
    // task does nothing.
    if (AppEnvironment.isMergeSettings()) {
      // Open the project settings
      SettingsCommand command =
          (SettingsCommand) panel.getProject().getWorkspace().getCommand(AppCommand.SETTINGS);
      SettingsContext settings =
          command.getDialog(false);
      if ((settings != null) &&
          settings.isVisible()) {

        // Update the dialog
        GeneralSettingsPage targetPage =
            (GeneralSettingsPage) settings.getPage("General");

        // Move to the page
        settings.showPage(targetPage);

        // The section is copied into a final local so the deferred runnable can read it.
        final String section = this.section;

        // Show the requested section on the EDT
        SwingUtilities.invokeLater(new Runnable() {

          // The focus change is deferred until after the page switch has been processed; an
          // unknown section focuses nothing.
          public void run() {
            // Set the focus
            if (section.equals("part")) {
              targetPage.focusPart();
            } else if (section.equals("topModule")) {
              targetPage.focusTopModule();
            } else if (section.equals("targetLanguage")) {
              targetPage.focusTargetLanguage();
            }
          }
        });
      }

    } else {
      // Open the project settings
      ProjectSettingsCommand command =
          (ProjectSettingsCommand)
                  panel.getProject().getWorkspace().getCommandRegistry().lookup(CommandId.GENERAL_SETTINGS);
      ProjectSettingsDialog projSettings =
        command.getOpenDialog();
      // In this branch the General page is not shown first; the focus request targets it wherever
      // the dialog currently is.
      if ((projSettings != null) &&
          projSettings.isVisible()) {

        // Update the project dialog
        GeneralPage targetPage =
          (GeneralPage) projSettings.findPage("General");

        final String section = this.section;

        // Show the requested section on the EDT
        SwingUtilities.invokeLater(new Runnable() {

          public void run() {
            // Set the focus
            if (section.equals("part")) {
              targetPage.focusPart();
            } else if (section.equals("topModule")) {
              targetPage.focusTopModule();
            } else if (section.equals("targetLanguage")) {
              targetPage.focusTargetLanguage();
            }
          }
        });
      }
    }

  }

}

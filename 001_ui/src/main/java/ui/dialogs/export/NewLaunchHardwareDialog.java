/*
 * Shows a confirmation message and, on OK, logs the request and calls DesignActions.launchVitis.
 * The dialog closes only when that call returns true. When it returns false, an error message is
 * shown and the dialog stays open.
 */
package ui.dialogs.export;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.actions.DesignActions;
import ui.boards.widgets.BaseDialog;
import ui.utils.UiActions;
import ui.views.commands.base.ViewAction.ActionLogger;

/**
 * Launches the unified software platform on the active project's exported hardware: the
 * dialog asks to confirm, OK starts it and reports when it could not be started.
 */
public class NewLaunchHardwareDialog extends BaseDialog {

  private static final long serialVersionUID = 1L;

  private final ActionLogger log;

  public NewLaunchHardwareDialog(ActionLogger log) {
    super(UiActions.getActiveWindow(), "Launch the Unified Software Platform");
    this.log = log;
  }

  @Override
  protected Component createContent() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // The html markup lets the label break onto a second line at the br tag.
    panel.add(new JLabel("<html>Launch the unified software platform for the hardware exported from this project?<br>"
        + "Export the hardware first when it changed.</html>"), BorderLayout.CENTER);
    return panel;
  }

  @Override
  protected void onOk() {
    // The logger is optional: a null log skips the message but still launches.
    if (log != null) {
      log.log("launching the unified software platform");
    }
    boolean started = DesignActions.launchVitis();
    // Returning before super.onOk is what keeps the dialog open after a failed start.
    if (!started) {
      JOptionPane.showMessageDialog(this, "The unified software platform could not be started.", getTitle(),
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    super.onOk();
  }
}

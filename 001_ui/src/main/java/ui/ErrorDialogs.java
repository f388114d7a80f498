package ui;

import javax.swing.JOptionPane;

import ui.utils.AppUtils;
import ui.utils.swing.CustomOptionPane;

/** Shows the dialog for an exception reported to the central exception listener. */
final class ErrorDialogs {

  /**
   * Only static helpers; never instantiated.
   */
  private ErrorDialogs() {
  }

  /** Shows the exception over the active project window, or centred when there is none. */
  static void showExceptionDialog(Exception e) {
    PlanAhead app = PlanAhead.getInstance();
    // With no application instance the owner is null, and the dialog still shows, centred.
    ProjectWindow owner = app != null ? app.getActiveFrame() : null;
    CustomOptionPane.showExceptionDialog(owner, e, AppUtils.getAppName(), JOptionPane.ERROR_MESSAGE);
  }
}

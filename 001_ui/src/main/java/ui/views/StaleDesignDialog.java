package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.utils.swing.CustomOptionPane;

/**
 * Tells the user that the design of a view is out of date before a command changes it, and
 * offers to reload the design (or to close it) first.
 */
public class StaleDesignDialog {

  static final String RELOAD = "Reload";
  static final String CLOSE = "Close Design";
  static final String CANCEL = "Cancel";

  private final ProjectView view;

  public StaleDesignDialog(ProjectView view) {
    this.view = view;
  }

  public void showDialog() {
    // The index of each option is what the dialog returns: 0 is reload, 1 is close and 2 is
    // cancel.
    Object[] options = {RELOAD, CLOSE, CANCEL};
    int choice = CustomOptionPane.showChoiceDialog(view.getFrame(),
        "The design is out-of-date. Reload it, or close it, before it is changed.", "Design Out-of-Date",
        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, options, options[0]);
    ActionEvent event = new ActionEvent(view, ActionEvent.ACTION_PERFORMED, "StaleDesign");
    // Cancel, or any other result, leaves the design as it is.
    if (choice == 0) {
      new ReloadDesignAction(view).actionPerformed(event);
    } else if (choice == 1) {
      new CloseDesignAction(view).actionPerformed(event);
    }
  }
}

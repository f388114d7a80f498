/*
 * Makes Enter in the library combo's editor press the dialog's OK button, and returns true to the
 * delegating action.
 */
package ui.design.dialogs;

import com.jidesoft.swing.DelegateAction;

import java.awt.event.ActionEvent;

class EnterKeyAction extends DelegateAction {

  @Override
  public boolean delegateActionPerformed(ActionEvent e) {
    dialog.getOkButton().doClick();
    return true;
  }

  EnterKeyAction(SetLibraryDialog dialog) {
    this.dialog = dialog;
  }

  final SetLibraryDialog dialog;
}

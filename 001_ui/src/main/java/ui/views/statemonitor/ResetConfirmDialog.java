/*
 * Prompts for resetting a step, with three buttons, and records a "don't ask again" choice on the
 * step. Before the base dialog proceeds, it checks whether the project's constraints changed since
 * the run was launched, and if so asks the user to confirm. The base proceed runs only when
 * nothing changed or the user answers OK to that warning.
 */
package ui.views.statemonitor;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.PromptDialog;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;

class ResetConfirmDialog extends PromptDialog {
  final Step step;
  final String[] labels;
  final String secondaryLabel;
  
  ResetConfirmDialog(final Step step, final Component parent, final int messageType, final String title, final String message, final String helpTopic, final boolean isModal, final DialogOption options, final Resource resource, final String[] labels, final String secondaryLabel) {
    super(parent, messageType, title, message, helpTopic, isModal, options, resource);
    this.step = step;
    this.labels = labels;
    this.secondaryLabel = secondaryLabel;
  }
  
  @Override
  protected void storeChoices() {
    // The choice counts only when the checkbox is both shown and ticked, and the flag is only ever
    // set to true here, never cleared.
    if ((dontAskCheckBox.isVisible()) && (dontAskCheckBox.isSelected())) {
      step.dontAskAgain = true;
    }
  }
  
  @Override
  protected void addButtons(final JPanel panel) {
    super.addButtons(panel);
    
    // Buttons are ordered OK, secondary, cancel. The labels array must have at least one entry,
    // since only its first entry is used, for the OK button.
    final ArrayList buttonList = new ArrayList(3);
    
    okButton.setText(labels[0]);
    secondaryButton.setText(secondaryLabel);
    
    buttonList.add(okButton);
    buttonList.add(secondaryButton);
    buttonList.add(cancelButton);
    setButtons(buttonList);
  }
  
  @Override
  public void proceed() {
    // If the user picks anything but OK in the constraints warning, the base proceed is skipped.
    if (step.constraintTracker.hasChanged(step.project)) {
      final int result = CustomOptionPane.showTypedDialog(step.view.getComponent(),
                                                          "Your constraints have been modified since this run was launched. If you continue from this step the new files will not be applied. OK to run with the out of date constraints?",
                                                          "Reset and Re-run",
                                                          JOptionPane.OK_CANCEL_OPTION,
                                                          JOptionPane.INFORMATION_MESSAGE);
      if (result == JOptionPane.OK_OPTION) {
        super.proceed();
      }
    } else {
      super.proceed();
    }
  }
}

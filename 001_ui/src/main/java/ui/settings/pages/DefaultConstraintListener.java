package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.data.design.ConstraintSet;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

class DefaultConstraintListener implements ActionListener {
   final AbstractSettingsPanel owner;
   DefaultConstraintListener(AbstractSettingsPanel owner) {
      this.owner = owner;
   }
   @Override
   public void actionPerformed(ActionEvent e) {
      // Selection changes fired while hidden, during the build, or during Apply are ignored.
      if (!owner.context.isVisible() || !owner.ready) {
         return;
      }          // nothing to do while hidden or while the panel is being built
      // ignore selection changes made while the changes are being applied
      if (owner.editing) {
         return;
      }
      owner.constraintChanged = true;
      owner.updateActions();

      // If all the constraints are the same don't ask the user
      if (owner.context.implementationPanel != null && owner.context.synthesisPanel != null) {
         ConstraintSet ci = owner.context.implementationPanel.getConstraintSet();
         ConstraintSet cs = owner.context.synthesisPanel.getConstraintSet();
         // The user is asked only when both pages exist and their sets differ or one is null.
         if (ci == null || cs == null || !ci.equals(cs)) {
            // Get the name of the other kind of run and ask about its default constraint set
            String tempString = owner instanceof SynthesisSettings ? "implementation" : "synthesis";
            String message = "Would you like to update the " + tempString + "'s default constraint set to: '"
                  + owner.constraintCombo.getSelected() + "'?";
            // Open a new dialog
            tempString = StringUtils2.capitalize(tempString);
            int option = CustomOptionPane.showTypedDialog(owner.window.getDialogParent(), message,
                                                          "Update Default Constraint Set for " + tempString,
                                                          JOptionPane.YES_NO_OPTION,
                                                          JOptionPane.QUESTION_MESSAGE);
            // Set the other constraint set to match the one currently selected
            ConstraintSet selectedSet = owner.constraintCombo.getSelected();
            if (option == JOptionPane.YES_OPTION) {
               // tempString is capitalized by now; equalsIgnoreCase still matches "synthesis",
               // which belongs to the implementation page, so the synthesis page is updated.
               if (tempString.equalsIgnoreCase("synthesis")) {
                  owner.context.synthesisPanel.setConstraintSet(selectedSet);
               } else {
                  owner.context.implementationPanel.setConstraintSet(selectedSet);
               }
            }
         }
      }
   }
}

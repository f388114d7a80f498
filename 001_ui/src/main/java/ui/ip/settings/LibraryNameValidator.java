/*
 * Validates a library name and enables or disables the wizard's OK button to match the result.
 */
package ui.ip.settings;

import ui.utils.swing.fields.InputValidator;
import ui.utils.swing.fields.ValidationTarget;

class LibraryNameValidator implements InputValidator
{
   final PackagerSettingsPage owner;
   LibraryNameValidator(PackagerSettingsPage owner)
   {
      this.owner = owner;
   }

   @Override
   public boolean isStringValid(String input, ValidationTarget targetComp)
   {
      // Hidden or off-screen fields pass and re-enable OK, so they cannot keep the button
      // disabled.
      if (!targetComp.isVisible() || !targetComp.isShowing()) {
         owner.ipWizard.getOkButton().setEnabled(true);
         return true;
      }
      String message = null;
      if (input.isEmpty()) {
         message = "Default value can not be empty.";
         owner.ipWizard.getOkButton().setEnabled(false);
         return false;
      }
      // The name must start with a letter or underscore, followed by letters, digits, _, - or .
      // only. "my_lib.v2" passes; "2lib" and "-lib" fail.
      if (!input.matches("([a-zA-Z_][0-9a-zA-Z_\\-\\.]*)")) { 
         message = "Provide a valid library name";
         owner.ipWizard.getOkButton().setEnabled(false);
         return false;
      }
      owner.ipWizard.getOkButton().setEnabled(true);
      return true;
   }
}

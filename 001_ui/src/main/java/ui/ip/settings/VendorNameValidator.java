/*
 * Validates a vendor name and sets the enabled state of the wizard's OK button to match the
 * result.
 */
package ui.ip.settings;

import ui.utils.swing.fields.InputValidator;
import ui.utils.swing.fields.ValidationTarget;

class VendorNameValidator implements InputValidator
{
   final PackagerSettingsPage owner;
   VendorNameValidator(PackagerSettingsPage owner)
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
      // Rejects "none" and "(none)" in any case, and any text outside letters, digits, _, . and -.
      // "acme-1.0" passes; "None" and "my vendor" fail.
      if (input.equalsIgnoreCase("none") || input.equalsIgnoreCase("(none)") || !input.matches("^([A-Za-z0-9_\\.\\-]+)")) { 
         message = "Provide a valid vendor name";
         owner.ipWizard.getOkButton().setEnabled(false);
         return false;
      }
      owner.ipWizard.getOkButton().setEnabled(true);
      return true;
   }
}

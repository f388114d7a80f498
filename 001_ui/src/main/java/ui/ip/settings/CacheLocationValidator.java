/*
 * Validates the IP cache location field of PackagerSettingsPage, telling the page to refresh or to
 * mark itself invalid as the text changes.
 */
package ui.ip.settings;

import ui.actions.DesignActions;
import ui.utils.swing.fields.InputValidator;
import ui.utils.swing.fields.ValidationTarget;

class CacheLocationValidator implements InputValidator
{

   final PackagerSettingsPage owner;
   CacheLocationValidator(PackagerSettingsPage owner)
   {
      this.owner = owner;
   }

   @Override
   public boolean isStringValid(String input, ValidationTarget targetComp)
   {
      // A hidden, off-screen or disabled field always passes and only refreshes the page, so it
      // cannot block the page.
      if (!targetComp.isVisible() || !targetComp.isShowing() || !targetComp.isEnabled()) {
         owner.refreshState();
         return true;
      }
      // Empty input marks the page invalid and fails validation.
      if (input.isEmpty()) {
         String message = "Global IP Synthesis Cache location can not be empty.";
         owner.markInvalid();
         return false;
      }
      if (input != DesignActions.getIpCacheOutputRepo(owner.project))
         owner.refreshState();
      return true;
   }
}

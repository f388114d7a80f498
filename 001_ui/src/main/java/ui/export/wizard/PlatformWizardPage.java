/*
 * Base for the export wizard pages that holds the shared host and gates the Next button through
 * canProceed, which subclasses override to check their input.
 */
package ui.export.wizard;

import ui.frmwork.resources.Resource;
import ui.utils.setup.wizard.WizardPage2;

public abstract class PlatformWizardPage extends WizardPage2 {

   final PlatformWizardHost host;

   protected PlatformWizardPage(PlatformWizardHost host,
          String title, String description,
          Resource rsc) {
      super(title, description, rsc);
      this.host = host;
   }

   protected void installNextAction() {
      // Wrapping this page in the action means a false canProceed keeps the wizard on it.
      host.setNextAction(new PlatformNextAction(this, "Next >"));
   }

   /**
    * By default a page has no checks and always lets the wizard move on.
    */
   protected boolean canProceed() {
      return true;
   }
}

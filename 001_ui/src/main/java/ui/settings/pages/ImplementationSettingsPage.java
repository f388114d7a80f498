package ui.settings.pages;

import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.ResourceStrings;
import ui.views.workspace.DialogOwner;

/**
 * The implementation panel for the project settings. This is the panel displayed for the implementation
 * node and contains a table of settings for implementation
 * and a list of checkpoints for implementation
 */
public class ImplementationSettingsPage extends AbstractSettingsPanel {
   /** Name of the implementation page */
   public static final String NAME = "Implementation";

   /**
    * The constructor for the implementation panel class.
    * @param context The parent context that contains the settings
    * @param project Project to be edited
    * @param window The owner window
    */
   public ImplementationSettingsPage(SettingsContext context, Project2 project, DialogOwner window) {
      // The implementation run is read from the project once, at construction; a later run change
      // reaches this page only through refreshWith or setRun.
      super(NAME, project.getImplementationRun(), context, project, window);
   }

   @Override
   protected String getDescription() {
      return "Specify various settings associated to Implementation";
   }

   @Override
   protected Resource getLocalizedDescription() {
      // Localized counterpart of the plain description string returned above; keep the two in
      // step.
      return ResourceStrings.SettingsProjectImplPage_SPECIFY_VARIOUS_SETTINGS_ASSOCIATED;
   }

   /**
    * Replaces the inherited reset, so the checkpoint error flag is not cleared and no dirty-state
    * update happens here.
    */
   @Override
   protected void reset() {
      // No action
   }

}

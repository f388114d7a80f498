package ui.boards.settings;

import ui.project.Project2;
import ui.views.workspace.DialogOwner;

/**
 * Base for settings pages that edit one project; the project is fixed at construction and
 * subclasses read it through the protected field.
 */
public abstract class ProjectSettingsPage extends SettingsPage {

   /** Contains the project to be edited */
   public Project2 project;

   /**
    * Create ProjectSettingsPage to edit the given project
    *
    * @param context The parent context to contain the new settings page.
    * @param project Project to be edited
    * @param name Name of the page
    */
   public ProjectSettingsPage(SettingsContext context, Project2 project, String name) {
      // The page name is handed to the superclass before the project is stored, so nothing run by
      // the superclass constructor can see the project yet.
      super(context, name);
      this.project = project;
   }

   /**
    * Create ProjectSettingsPage to edit the given project
    *
    * @param context The parent context to contain the new settings page.
    * @param project Project to be edited
    * @param name Name of the page
    * @param description specifies the description to be displayed
    */
   public ProjectSettingsPage(SettingsContext context, Project2 project, String name, String description) {
      super(context, name, description);
      this.project = project;
   }

   /**
    * Initialization for the ProjectSettingsPage class
    *
    * @param context The parent context
    * @param project Project to be edited
    * @param window Owner window
    */
   public abstract void initialize(SettingsContext context, Project2 project, DialogOwner window);

}

/*
 * Opens a new block design import dialog on the parent window. It is visible only when the project
 * supports block designs, and enabled as isDefaultEnabled decides.
 */
package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.ImportBlockDesignDialog;

public class ImportBlockDesignAction extends ViewAction {
   public ImportBlockDesignAction(ProjectView view) {
      super(view);
   }

   @Override
   public String getId() {
      return "ImportBlockDesign";
   }

   @Override
   protected void run() {
      new ImportBlockDesignDialog(parentWindow).showDialog();
   }

   @Override
   public boolean isVisible() {
      return projectView.getProject().supportsBlockDesign();
   }

   @Override
   public boolean isEnabled() {
      return isDefaultEnabled();
   }
}

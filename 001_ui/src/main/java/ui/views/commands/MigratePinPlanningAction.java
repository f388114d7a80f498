/*
 * Opens the migrate-to-RTL dialog. It is visible and enabled only for pin planning projects and
 * applies only at the empty IO planning stage. TITLE is read by MigratePinPlanningDialog as its
 * window title.
 */
package ui.views.commands;

import ui.views.FloorplanView;
import ui.views.workspace.DesignStage;

public class MigratePinPlanningAction extends AbstractViewCommand {
   public MigratePinPlanningAction(FloorplanView floorplanView) {
	super(floorplanView);
}

@Override
   public String getId() {
      return "PinPlanning2RTL";
   }

   @Override
   public boolean isVisible() {
      return isEnabled();
   }

   @Override
   public boolean isEnabled() {
      return project != null && project.isPinPlanningProject();
   }

   @Override
   public boolean isApplicable(DesignStage stage) {
      return project != null && project.isPinPlanningProject() && stage.equals(DesignStage.IO_EMPTY_PLANNING);
   }

   @Override
   protected void run() {
      new MigratePinPlanningDialog(view).showDialog();
   }

   static String TITLE = "Migrate to RTL";
}

/*
 * Opens the placement import dialog for a floorplan view, or shows an error dialog when no design
 * is loaded. The dialog is kept in a field and reused, and is rebuilt only when
 * PreferenceStore.isUsable rejects the held instance.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.boards.placement.ImportPlacementDialog;
import ui.boards.widgets.PreferenceStore;
import ui.project.Project;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;

public class ImportPlacementAction extends AbstractViewCommand {
   private ImportPlacementDialog placementDialog;

   public ImportPlacementAction(FloorplanView floorplanView) {
	super(floorplanView);
}

@Override
   public boolean isEnabled() {
      return !this.projectView.getProjectHolder().isEmpty();
   }

   @Override
   public boolean isVisible() {
      Project holder = this.projectView.getProjectHolder();
      // Hidden for pin planning projects. Otherwise the test reduces to "elaborated, or not a
      // dummy", so only a dummy holder that is not elaborated hides it.
      return !this.project.isPinPlanningProject() && (holder.isElaborated() || !holder.isDummy() && !holder.isElaborated());
   }

   @Override 
   public void run() {
      if (!this.isDesignLoaded()) {
         CustomOptionPane.showTextDialog(
            view.getMainFrame(), 
            "Your design is currently empty. Therefore, importing placement at this point will have no effect. You must first open a synthesized or implemented design.",
            "Empty Design",
            JOptionPane.ERROR_MESSAGE);
      } else { 
         if (!PreferenceStore.isUsable(placementDialog)) {
            this.placementDialog = new ImportPlacementDialog(this.view);
         }
         this.placementDialog.showDialog();
      }
   }

   @Override
   public String getId() {
      return "ImportPlacement";
   }
}

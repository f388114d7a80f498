/*
 * Opens the ports import dialog for a floorplan view's design. It is visible when the project
 * holder is IO, synthesized or elaborated, and applies to the empty IO, netlist and RTL planning
 * stages.
 */
package ui.views.commands;

import ui.createport.ImportPortsDialog;
import ui.views.FloorplanView;
import ui.views.workspace.DesignStage;

public class ImportPortsAction extends AbstractViewCommand {
   
   public ImportPortsAction(FloorplanView floorplanView) {
      super(floorplanView);
   }

   @Override
   public boolean isEnabled() {
      return this.isDefaultEnabled();
   }

   @Override
   public boolean isVisible() {
      return asDesignViewInterface().getProjectHolder().isIo()|| 
            asDesignViewInterface().getProjectHolder().isSynthesized() || 
            asDesignViewInterface().getProjectHolder().isElaborated();
   }

   @Override
   public boolean isApplicable(DesignStage stage) {
      return stage.equals(DesignStage.IO_EMPTY_PLANNING)
         ||  stage.equals(DesignStage.NETLIST_PLANNING)
         ||  stage.equals(DesignStage.RTL_PLANNING);
   }

   @Override
   protected void run() {
      // A false result from checkReadOnlyProject means no dialog is opened.
      if (this.asDesignViewInterface().checkReadOnlyProject()) {
         new ImportPortsDialog(this.asDesignViewInterface()).showDialog();
      }
   }

   @Override
   public String getId() {
      return "ImportPorts";
   }
}

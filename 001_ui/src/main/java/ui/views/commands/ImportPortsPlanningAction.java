/*
 * Simple-run action that shares the ImportPorts id with ImportPortsAction and applies to the same
 * three stages: empty IO, netlist and RTL planning. What happens when it runs comes from
 * SimpleRunAction.
 */
package ui.views.commands;

import ui.views.ProjectView;
import ui.views.workspace.DesignStage;
import ui.views.commands.base.SimpleRunAction;

public class ImportPortsPlanningAction extends SimpleRunAction {

   public ImportPortsPlanningAction(ProjectView view) {
      super(view);
   }

   @Override
   public boolean isApplicable(DesignStage stage) {
      return stage.equals(DesignStage.IO_EMPTY_PLANNING)
         ||  stage.equals(DesignStage.NETLIST_PLANNING)
         ||  stage.equals(DesignStage.RTL_PLANNING);
   }

   @Override
   public String getId() {
      return "ImportPorts";
   }
}

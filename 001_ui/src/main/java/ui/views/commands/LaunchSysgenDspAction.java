/*
 * Opens each selected block design source in its external editor. The class supplies
 * MasterBlockRow with the id, title, progress text and the per-source step; process calls launch
 * on each source's design reference with a new TaskStatus.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.data.common.TaskStatus;
import ui.data.design.BlockDesign;
import ui.data.design.DesignRef;
import ui.frmwork.CommandId;
import ui.project.Project2;
import ui.views.ProjectView;

public class LaunchSysgenDspAction extends MasterBlockRow {

   public LaunchSysgenDspAction(ProjectView view) {
      super(view);
   }

   @Override
   public String getId() {
      return "LaunchSysgenDSP";
   }

   @Override
   protected String getProgressMessage() {
      return "Launching System Generator for DSP...";
   }

   @Override
   protected String getTitle() {
      return CommandId.LAUNCH_SYSGEN_DSP.getLabel(true);
   }

   @Override
   protected void process(Project2 project, ArrayList<BlockDesign> sources) {
      for(BlockDesign src : sources) {
         DesignRef design = src.getDesignRef();
         // Sources with no design reference are skipped without any message.
         if (design != null) {
            design.launch(new TaskStatus("Launching external editor"));
         }
      }
   }
}

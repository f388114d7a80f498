/*
 * A pane that rebuilds a timing summary whenever run or report configuration changes, and on some
 * framework events. buildPanel reads the current run of the project behind the view context.
 * Without timing data it shows an overlay and the experiment panel; with timing data it embeds a
 * ProjectSummaryTimingPanel for the results analysis stage. init registers the pane as a listener
 * and cleanup removes it, so the two come as a pair.
 */
package ui.views.timing.summary;

import java.awt.Dimension;

import ui.data.experiment.ExperimentStep;
import ui.data.experiment.ExperimentTask;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project2;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;
import ui.views.workspace.DesignStage;
import ui.views.gadgetpane.BaseGadgetPane;
import ui.views.gadgetpane.ViewContext;
import ui.views.gadgetpane.ViewModel;
import ui.views.gadgetpane.ViewType;

public class TimingSummaryView extends BaseGadgetPane implements ClusterEventListener, FrameworkListener {
	
   /**
    * Creates the timing summary view.
    *
    * @param type view type.
    * @param viewContext view context.
    */
   public TimingSummaryView(ViewType type, ViewContext viewContext) {
      super(type, viewContext);
   }
   
   /**
    * Creates the timing summary view.
    *
    * @param type view type.
    * @param viewModel ViewModel.
    */
   public TimingSummaryView(ViewType type, ViewModel viewModel) {
      super(type, viewModel);
   }
   
   /**
    * This registration is undone in cleanup, which removes the pane from the config registry and
    * the run manager.
    */
   @Override
   protected void init() {
      // Register as both the ConfigNotification & RunListener
      registerRunListeners(this);
      RunManager.getInstance().addRunListener(getProjectRun(), this);
   }
   
   @Override
   protected void buildPanel() {
      // Clearing first makes each call a full rebuild, so refreshPanel can repeat it.
      contentPanel.clearAll();
      Project2 project = ((ProjectView) context.getView()).getProjectRun();
      
      String reportName = null;
      String designName = null;
      boolean timingAvailable = false;
      // With no current run, timingAvailable stays false and the no-data branch runs with a null
      // run.
      Run experiment = project.getCurrentRun();
      if (experiment != null) {
         reportName = experiment.getReportName();
         timingAvailable = experiment.isTimingAvailable();
         if (experiment.hasDesignName()) {
            designName = experiment.getDesignName();
         }
      }
      
      // Show the overlay when no timing data is available.
      scrollPane.setOverlayVisible(!timingAvailable);
      
      // The no-data state gets a small scaled 300x40 size and an empty title.
      if (!timingAvailable) {
         showExperimentPanel(experiment);
         contentPanel.setPreferredSize(SwingUtils.scaleDimension(new Dimension(300, 40)));
         setDecoratedTitle("");
         return;
      }
      
      // The stage is always results analysis here, so the report link asks for the implemented
      // design.
      ProjectSummaryTimingPanel timingPanel = new ProjectSummaryTimingPanel(this, reportName, designName, DesignStage.RESULTS_ANALYSIS);
      // The panel is the only cell and ends its row; the size set next pads it, so a 400x200 panel
      // with scaleValue(10.0F) giving 10 becomes 410x210.
      contentPanel.addCell(0, 0, timingPanel, true);
      
      // Pad the preferred size so the contents are not cropped.
      contentPanel.setPreferredSize(new Dimension(timingPanel.getPreferredSize().width + SwingUtils.scaleValue(10.0F), timingPanel.getPreferredSize().height + SwingUtils.scaleValue(10.0F)));
      
   }
   
   /**
    * Rebuilds content in the content panel.
    */
   private void refreshPanel() {
      // Revalidating after the rebuild makes the layout pick up the new children and preferred
      // size.
      buildPanel();
      contentPanel.revalidate();
   }
   
   @Override
   public void onEvent(ConfigNotification notification) {
      // A cancelled REPORT_DELETE is ignored, and an uncancelled one falls into the run and report
      // cases; nothing refreshes while context is null, since buildPanel reads it.
      switch ((ConfigEventType) notification.getEventType()) {
         case REPORT_DELETE:
            if (notification.isCancelled()) {
               return;
            }
            // falls through
         case RUN_MODIFY:
         case RUN_ADD:
         case RUN_DELETE:
         case RUN_CURRENT:
         case REPORT_MODIFY:
            if (context == null) {
               return;
            }
            
            refreshPanel();
            break;
         default:
            break;
      }
   }
   
   /**
    * Callback for listening to relevant framework events used for refreshing the panel.
    */
   @Override
   public void accepts(FrameworkEvent event) {
      // Type 157 always rebuilds; type 156 rebuilds only when the current run's step task has the
      // name or task id checked below.
      if (event.getType() == 157) {
         refreshPanel();
      } else if (event.getType() == 156) {
         // Refresh only when the current step is the device image writing task.
         Run currentRun = getCurrentExperiment();
         if (currentRun.hasStep()) {
            ExperimentStep runStep = currentRun.getStep();
            if (runStep != null) {
               ExperimentTask runTask = runStep.getTask();
               if (runTask != null &&
                   ("Write Bitstream".equals(runTask.getName())
                    || "write_device_image".equals(runTask.getTaskId()))) {
                  refreshPanel();
               }
            }
         }
      }
   }
   
   /**
    * Clean up after ourselves
    */
   @Override
   public void cleanup() {
      // Unregisters from both sources before the base cleanup.
      ConfigRegistry.getInstance().removeListener(this);
      RunManager.getInstance().removeRunListener(getProjectRun(), this);
      super.cleanup();
   }
}

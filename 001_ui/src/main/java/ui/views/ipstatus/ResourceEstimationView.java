/*
 * Report view that charts resource use for the IP designs inside the design selected in its
 * DesignContext. Construction registers for file set change events and creates the chart. update
 * creates a ResourceEstimationTimer only when none exists, and under the conditions that timer
 * checks, it calls stopTimer and puts getChartData into the package-visible chart field. A file
 * set change calls update again, which makes a new timer only after the earlier one was stopped.
 * cleanup stops the timer and removes the listener.
 */
package ui.views.ipstatus;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ui.actions.DesignActions;
import ui.compatibility.popup.UtilizationChartPanel;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignRef;
import ui.data.design.ElfIterator;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.event.GuiEventType;
import ui.project.Project2;
import ui.utils.AnimationTimer;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.schematic.DesignContext;

/**
 * Resource Estimation view.
 */
public class ResourceEstimationView extends ReportView
    implements FrameworkListener {

  /**
   * The constructor.
   * 
   * @param context The host design context.
   */
  public ResourceEstimationView(DesignContext context) {
    super(ViewType.RESOURCE_ESTIMATION, context);
    project = context.getProjectModel();
    // This registration is undone by removeListener in cleanup.
    ConfigRegistry.getInstance().addListener(ConfigEventType.FILE_SET_CHANGE, null, this);

    initChart();
  }

  /**
   * Gets the chart data.
   * 
   * @return The chart data.
   */
  final String getChartData() {
    Iterator iterator;
    // A set, so a core name used by several IP children is passed on only once.
    Set set = new HashSet<>();
    // With no selected design, no block matches and an empty set is passed on.
    BlockDesign selected = ((DesignContext) host).getSelectedDesign();
    for (iterator = project.getDesignMgr().getConstraintSets().iterator();
        iterator.hasNext();) {
      // Every constraint set is searched; only a block design equal to the selected one adds
      // names.
      for (BlockDesign block : ((ConstraintSet) iterator.next()).getDesigns()) {
        if (block.getDesignType().isBlockDesign() &&
            block.equals(selected)) {
          DesignRef blockDesignRef = block.getDesignRef();
          // A block design without a reference contributes nothing.
          if (blockDesignRef == null) {
            continue;
          }
          ElfIterator it =
            blockDesignRef.getChildIterator();
          if (it.hasNext()) {
            for (Iterator subIterator =
              it.iterator(); subIterator.hasNext();) {
              BlockDesign subBlockDesign = (BlockDesign) subIterator.next();

              // Among the children from the reference's iterator, only IP designs add their core
              // names.
              if (!subBlockDesign.getDesignType()
                  .isIpDesign()) {
                continue;
              }
              set.add(subBlockDesign.getCoreName());
            }
          }
        }
      }
    }
    // The collected core names are turned into the chart's data string.
    return DesignActions.getResourceDataUsed(set);
  }

  /**
   * Initializes the graph.
   */
  private void initChart() {
    chart = new UtilizationChartPanel();
    update();
    add(chart);
  }

  /**
   * Stops the update timer.
   */
  final void stopTimer() {
    // Clearing the field lets the next update create a new timer.
    if (updateTimer != null) {
      updateTimer.stop();
      updateTimer = null;
    }
  }

  /**
   * Starts the update timer if it is not running.
   */
  private void update() {
    // Creates a timer only when none exists, so repeated file set changes do not add timers; it
    // uses a delay of 1000 and repeats with coalescing.
    if (updateTimer == null) {
      updateTimer = new ResourceEstimationTimer(this, 1000,
          true,
          true,
          "Update resource estimation chart timer");
    }
  }

  /**
   * Handles the framework notifications.
   *
   * @see ui.frmwork.event.FrameworkListener#onEvent(ui.frmwork.event.ConfigNotification)
   */
  public void onEvent(ConfigNotification event) {
    GuiEventType type = event.getEventType();
    // The view registers only for FILE_SET_CHANGE, and any other type is ignored.
    switch ((ConfigEventType) type) {
      case FILE_SET_CHANGE:
        update();
        break;
    }
  }

  /**
   * Cleanup.
   *
   * @see ui.views.ReportView#cleanup()
   */
  public void cleanup() {
    // Stops the timer before removing the listener.
    stopTimer();
    ConfigRegistry.getInstance().removeListener(this);
  }

  private Project2 project;

  /**
   * The chart.
   */
  UtilizationChartPanel chart;

  /**
   * The update timer.
   */
  private AnimationTimer updateTimer;
}

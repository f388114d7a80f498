package ui.views.power.summary;

import ui.data.experiment.Run;
import ui.data.experiment.ExperimentStep;
import ui.data.experiment.ExperimentTask;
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
import ui.views.gadgetpane.BaseGadgetPane;
import ui.views.gadgetpane.ViewContext;
import ui.views.gadgetpane.ViewModel;
import ui.views.gadgetpane.ViewType;

/**
 * View showing the power summary, containing static and dynamic on-chip components, junction temperature and more.
 *
 * @see ui.views.gadgetpane.power.data.PowerSummaryData
 */
public class PowerSummaryView extends BaseGadgetPane implements ClusterEventListener, FrameworkListener {

  public PowerSummaryView( ViewType type, ViewContext viewContext ) {
    super( type, viewContext );
  }

  /**
   * Creates a new power summary view.
   *
   * @param vType type of view
   * @param model associated view model
   */
  public PowerSummaryView( ViewType vType, ViewModel model ) {
    super( vType, model );
  }

  @Override
  protected void init() {
    // Both listener registrations are removed again in cleanup; keep additions and removals paired
    // when changing either.
    registerRunListeners( this );
    RunManager.getInstance().addRunListener( getProjectRun(), this );
  }

  @Override
  protected void buildPanel() {
    // Cleared first because every refresh calls buildPanel again on the same view; without it
    // cells would pile up.
    contentPanel.clearAll();

    Project2 project2 = ((ProjectView) this.context.getContentView()).getProjectModel();
    String powerFile = null;
    boolean exists = false;
    String deviceName = null;

    // When both runs are null, hasData stays false and the experiment panel is shown with a null
    // run.
    Run powerRun = (project2.getPreferredRun() != null) ? project2.getPreferredRun() : project2.getFallbackRun();

    if( powerRun != null ) {
      powerFile = powerRun.getPowerFile();
      exists = powerRun.hasPowerFile();
      if( powerRun.hasDeviceName() ) {
        deviceName = powerRun.getDeviceName();
      }
    }

    boolean hasData = exists;
    scrollPane.setOverlayVisible( !hasData );

    if( !hasData ) {
      showExperimentPanel( powerRun );
      contentPanel.setPreferredHeight( SwingUtils.scale( 40.0F ) );
    }
    else {
      // otherwise show the panel
      PowerSummaryContent panel = new PowerSummaryContent( this, powerFile, deviceName );
      contentPanel.addCell( 0, 0, panel, true );
      contentPanel.setPreferredHeight( panel.getPreferredSize().height );
    }
  }

  /**
   * Rebuilds the panel.
   */
  private void refreshPanel() {
    buildPanel();
    contentPanel.revalidate();
  }

  /**
   * Reacts to configuration notifications. The panel is refreshed when runs or reports change.
   *
   * @param event configuration notification event
   */
  @Override
  public void onEvent( ConfigNotification event ) {
    // The cast assumes every notification carries a ConfigEventType.
    switch( (ConfigEventType) event.getEventType() ) {
      case REPORT_DELETE:
        // REPORT_DELETE returns while isNotPost() is true; the remaining listed cases always
        // refresh.
        if( event.isNotPost() ) return;
        // falls through
      case RUN_MODIFY:
      case RUN_CURRENT:
      case RUN_ADD:
      case RUN_DELETE:
      case REPORT_MODIFY:
        // buildPanel dereferences context, so no refresh happens without one.
        if( this.context == null ) return;
        refreshPanel();
        break;
      default:
        break;
    }
  }

  /**
   * Reacts to events posted on the framework. The panel is refreshed when results are found, or when a run
   * completes whose current task writes the bitstream.
   *
   * @param event The Framework event.
   */
  @Override
  public void accepts( FrameworkEvent event ) {
    // Event types are compared as raw numbers; type 157 always refreshes.
    if( event.getType() == 157 ) {
      refreshPanel();
    }
    else if( event.getType() == 156 ) {
      // Each guard returns quietly, so only a matching current task of the implementation step
      // triggers a rebuild.
      Run run = getCurrentExperiment();
      if( !run.hasImplementation() ) return;
      ExperimentStep imps = run.getImplementationStep();
      if( imps == null ) return;
      ExperimentTask task = imps.getCurrentTask();
      if( task == null ) return;
      // Either the task name or the command name is enough to match.
      if( !("Write Bitstream".equals( task.getName() ) || "write_device_image".equals( task.getCommandName() )) ) return;
      refreshPanel();
    }
  }

  @Override
  public void cleanup() {
    ConfigRegistry.getInstance().removeListener( this );
    RunManager.getInstance().removeRunListener( getProjectRun(), this );
    super.cleanup();
  }
}

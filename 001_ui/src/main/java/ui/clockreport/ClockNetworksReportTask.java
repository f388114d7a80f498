package ui.clockreport;

import ui.frmwork.CommandId;
import ui.sdc.SdcCommands;
import ui.views.FloorplanView;
import ui.frmwork.BackgroundTask;

/**
 * ClockNetworksReportTask is a Background task launched for performing the
 * Clock Network Report generation 
 *
 */
class ClockNetworksReportTask extends BackgroundTask
{
  private FloorplanView view;
  private String reportCommand;
  
  
   
   /**
    * Constructor for creating the ClockNetworksReportTask object.
    * @param view FloorplanView that has the design for the report
    * @param reportCommand String that contains report generation command
    */
  public ClockNetworksReportTask(FloorplanView view, String reportCommand)
  {
     // The view is also kept here because runCommand needs its design.
     super(view);
     
     this.view = view;
     this.reportCommand = reportCommand;
  }


  
  /**
   * @return Returns the report command
   */
  @Override
  public String getCommandName()
  {
     return CommandId.REPORT_CLOCK_NETWORKS.getLabel(true);
  }


  
  /**
   * @return Returns the report command caption
   */
  @Override
  public String getProgressTitle()
  {
    return CommandId.REPORT_CLOCK_NETWORKS.getCaption();
  }

  /**
   * The task cannot be canceled.
   * @return false
   */
  @Override
  public boolean isCancelable()
  {
    // Once started, the report always runs to completion.
    return false;
  }


  
 /**
  * Sets the current design and lets TCL execute the report command.
  */
  @Override
  public void runCommand()
  {
    super.runCommand();
    
    // The current design must be set from this view's design before the command runs. Otherwise
    // the report would target whatever design was current.
    SdcCommands.setCurrDesignFromFloorplan(view.getDesign());
    // reportCommand was built by the dialog, and any -name in it was already made unique there.
    SdcCommands.executeCommand(reportCommand);
   
  }

  /**
   * Progress is determinate.
   * @return false
   */
  @Override
  public boolean isIndeterminate()
  {
    return false;
  }

  
  /**
   * The task is not restartable.
   * @return false
   */
 @Override
  public boolean isRestartable()
  {
    return false;
  }
 
}

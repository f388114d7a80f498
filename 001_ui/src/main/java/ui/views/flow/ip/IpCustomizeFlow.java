/*
 * Customization flow for a core reference that adds a license check as a follow-up background
 * task. run launches the task. taskEnded sends ABORTED to onAbort; a success with a core and no
 * errors opens the GUI, starts the license check and shows the result; anything else is skipped.
 * prepareParams packs the customizer output into IpCustomizeParams and starts a CustomizeIpTask.
 */
package ui.views.flow.ip;

import java.awt.Window;

import javax.swing.SwingUtilities;

import ui.boards.widgets.TaskRunner;
import ui.customizerjni.CustomizerParams;
import ui.data.common.TaskStatus;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.BackgroundTask;
import ui.frmwork.ProgressListener;
import ui.utils.AppUtils;
import ui.utils.Clock;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ValueCache;

public class IpCustomizeFlow extends IpTaskBase
{
  public IpCustomizeFlow(ProjectView pview, IpCoreRef refIn)
  {
    super(pview, refIn);
    // Field initializers run after super and before this line, so licenseCheck is already built
    // when it is registered.
    addTask(licenseCheck);
  }
  

  public BackgroundTask licenseCheck = new LicenseCheckWorker(this, "Checking License");
  
  @Override
  public void startLicenseCheck() {
    ReportView reportView = view.getReportView();
    // The GUI is parented to the report view's window when one exists, otherwise to the view's
    // owner window.
    Window aWindow;
    if (reportView != null) {
      aWindow = SwingUtilities.windowForComponent(reportView);
    } 
    else{
      aWindow = view.getOwnerWindow();
    }
    // The first timing covers building the GUI; the second measures from loadStart to now.
    long timeBefore = Clock.timeIfLogging(false);
    

    runWorker(aWindow, new OpenGuiTask(this), core, options, false);
    long timeAfter = Clock.timeIfLogging(false);
    if (this.core != null) {
      this.core.getTimer().log("create Java GUI", this.core.getIpName(), timeAfter - timeBefore);
      this.core.getTimer().log("display XGUI ", this.core.getIpName(), timeAfter - this.loadStart);
    }
    this.licenseCheck.start();
  }
  
  @Override
  public void prepareParams(ValueCache inputPorts, ConfigMap outputPorts, ValueCache inputSets, ConfigMap outputSets, CustomizerParams customParams, ProgressListener listener) {
    IpCustomizeParams params = new IpCustomizeParams();
    params.inputPorts = inputPorts;
    params.outputPorts = outputPorts;
    params.inputSets = inputSets;
    params.outputSets = outputSets;
    params.ipName = host.getIpName();
    params.customizerParams = customParams;
    
    // Without a core reference no task is started, so the listener is never called.
    if (core.getCoreRef() != null)
    {
      // The reference is copied before its identity fields are read into params.
      IpCoreRef ref = new IpCoreRef(core.getCoreRef());
      params.internalName = ref.getInternalName();
      params.vendor = ref.getVendor();
      params.library = ref.getLibrary();
      params.m_version = ref.getVersion();
      params.coreVersion = host.getCoreVersion();
      
      CustomizeIpTask task = new CustomizeIpTask(listener, params, view);
      TaskRunner runner = new TaskRunner(view.getOwnerWindow(), task);
      runner.startTask();
    }
  }
  
  @Override
  public void taskEnded(int status) {
    if (status == TaskStatus.ABORTED)
    {
      onAbort();
    }
    else if ((this.core != null) && (pendingErrors.isEmpty())) {
      startLicenseCheck();
      onFinish();
      showResult();
    } else {
      onSkip();
    }
  }
  
  @Override
  protected void onDone(int status, String cmdName)
  {
    super.onDone(status, cmdName);
    // A successful run in an IP-only project reloads the workspace so the new core shows up.
    if ((status == TaskStatus.DONE) && (this.project != null) && (this.project.isIPOnlyProject())) {
      this.view.getWorkspace().refresh();
      this.view.reload();
    }
    AppUtils.setBusy(false);
  }
  

  @Override
  public void run()
  {
    beginRun();
    launchTask(this.core);
  }
}

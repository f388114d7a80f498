/*
 * Re-customizes an existing core instance, ipSource. run raises the busy depth, verifies the core
 * and launches the task with the verified core or ipSource. taskEnded sends ABORTED to onAbort and
 * skips on errors or a missing core outside batch mode; otherwise it opens the GUI through
 * ReCheckWorker and starts the license worker. prepareParams starts a ReCustomizeIpTask for plain
 * instances or a NewIpCustomizeTask for ConnectionRef instances. onDone, onAbort and onSkip each
 * run onComplete, and onFinished undoes the busy depth and the view state.
 */
package ui.views.flow.ip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.AppSession;
import ui.actions.DesignActions;
import ui.boards.widgets.TaskRunner;
import ui.customizerjni.CustomizerParams;
import ui.data.addr.ConnectionRef;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.data.design.BlockDesign;
import ui.data.design.DesignRef;
import ui.frmwork.BackgroundTask;
import ui.frmwork.CommandId;
import ui.frmwork.ProgressListener;
import ui.utils.AppUtils;
import ui.views.ProjectView;
import ui.views.ViewState;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ValueCache;

public class ReCustomizeFlow extends IpTaskBase
{
  public BackgroundTask licenseCheck = new ReCustomizeLicenseWorker(this, "Checking License");
  private ReCheckWorker checkWorker;
  private Runnable onComplete;
  
  /**
   * Disables the host when the instance is locked, its status is not OK, a block run is active on
   * its design, or the project is read-only. In a system project it also disables when the design
   * reference is missing or is a block or IP source. For example, a system project with a
   * BLOCK_SOURCE reference is disabled even when the instance is unlocked and OK.
   */
  final void updateStatus(CoreInstance ipSource) {
    // With keepMessages set, a locked instance is not rejected here and falls through to the
    // remaining checks.
    if ((ipSource.isIpLocked()) && (!this.keepMessages)) {
      this.host.setEnabledState(false);
      
    }
    else if (!ipSource.getStatus().isOk()) {
      this.host.setEnabledState(false);
      
    }
    else if (((ipSource.getDesignRef() != null) && (DesignActions.isBlockRunRunning(ipSource.getDesignRef()))) || ((this.project.isSystemProject()) && (((ipSource.getDesignRef() != null) && ((ipSource.getDesignRef().getDesignType() == DesignRef.BLOCK_SOURCE) || 
      (ipSource.getDesignRef().getDesignType() == DesignRef.IP_SOURCE))) || (ipSource.getDesignRef() == null))) || 
      (this.project.isReadOnlyProject())) {
      this.host.setEnabledState(false);
    } else {
      this.host.setEnabledState(true);
    }
  }
  
  @Override
  public boolean allowsCancel()
  {
    return false;
  }
  
  @Override
  public String getRunningMessage() {
    return "Re-customizing IP...";
  }
  
  @Override
  public String getTitle() {
    return CommandId.RECUSTOMIZE_CORE.getLabel(true);
  }
  
  public ReCustomizeFlow(ProjectView view, IpCoreRef ref, Runnable onComplete, CoreInstance ipSourceIn, boolean keepMessages) {
    super(view, ref);
    this.ipSource = ipSourceIn;
    this.onComplete = onComplete;
    this.keepMessages = keepMessages;
    addTask(this.licenseCheck);
  }
  
  /**
   * Only affects the lock check in updateStatus.
   */
  private boolean keepMessages;
  
  @Override
  public void onFinished(int status) {
    // Balances the updateBusyDepth(true) call in run.
    AppSession.getInstance().updateBusyDepth(false);
    ViewState.setActive(false);
    super.onFinished(status);
  }
  
  @Override
  protected void onDone(int status, String cmdName)
  {
    super.onDone(status, cmdName);
    if (this.onComplete != null) {
      this.onComplete.run();
    }
    AppUtils.setBusy(false);
  }
  
  @Override
  protected void onAbort()
  {
    super.onAbort();
    if (this.onComplete != null) {
      this.onComplete.run();
    }
  }
  
  @Override
  public void taskEnded(int status) {
    if (status == TaskStatus.ABORTED) {
      onAbort();
    } else if (((this.core == null) && (!AppUtils.isBatchMode())) || 
      (!this.pendingErrors.isEmpty())) {
      onSkip();
    } else {
      // onFinished resets this active state.
      ViewState.setActive(true);
      startLicenseCheck();
      onFinish();
      showResult();
    }
  }
  
  @Override
  protected void onSkip() {
    super.onSkip();
    if (this.onComplete != null) {
      this.onComplete.run();
    }
  }
  

  @Override
  public void startLicenseCheck()
  {
    this.checkWorker = new ReCheckWorker(this);
    runWorker(this.view.getOwnerWindow(), this.checkWorker, this.core != null ? this.core : this.ipSource, this.options, true);
    

    this.licenseCheck.start();
  }
  

  /**
   * Must be non-null: run, prepareParams and the license worker all dereference it.
   */
  CoreInstance ipSource;
  
  @Override
  public void prepareParams(ValueCache inputPorts, ConfigMap outputPorts, ValueCache inputSets, ConfigMap outputSets, CustomizerParams customParams, ProgressListener listener)
  {
    IpCustomizeParams params = new IpCustomizeParams();
    params.inputPorts = inputPorts;
    params.outputPorts = outputPorts;
    params.inputSets = inputSets;
    params.outputSets = outputSets;
    this.project.getIPMgr();
    

    // The name comes from the verified core, falling back to ipSource.
    params.ipName = (this.core != null ? this.core : this.ipSource).getIpName();
    params.customizerParams = customParams;
    

    List<BlockDesign> designList = new ArrayList();
    // The list holds the instance's design only when it is enabled, and it is passed on only on
    // the non-ConnectionRef branch.
    BlockDesign newDesign = this.project.findDesign(new File(this.ipSource.getFilePath()));
    if ((newDesign != null) && (newDesign.isEnabled())) {
      designList.add(newDesign);
    }
    if (!(this.ipSource instanceof ConnectionRef))
    {
      params.generatedIps = designList;
      ReCustomizeIpTask task = new ReCustomizeIpTask(listener, params, this.view, this.host.getResetParams());
      TaskRunner runner = new TaskRunner(this.host, task);
      if (AppUtils.isBatchMode()) {
        // In batch mode the runner waits five seconds before starting.
        runner.setInitDelaySeconds(5);
      }
      runner.startTask();
    }
    else {
      NewIpCustomizeTask task = new NewIpCustomizeTask(listener, params, this.view, this.ipSource);
      TaskRunner runner = new TaskRunner(this.host, task);
      runner.startTask();
    }
  }
  
  @Override
  public void run()
  {
    AppSession.getInstance().updateBusyDepth(true);
    verifyCore(this.ipSource);
    launchTask(this.core != null ? this.core : this.ipSource);
  }
}

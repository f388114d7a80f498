/*
 * Customizes an IP core into a new instance. run launches the customization task and stops on a
 * missing core, recorded errors or cancellation. In MIG mode it only builds a MigCore, and
 * generation waits until onFinished has shown the wizard; otherwise generateIp runs at once. The
 * wizard's MigGenerateTask generates the MigCore and then returns through MigCallback into
 * generateIp and through its own onFinished into finishGeneration. generateIp creates the core,
 * finds the new instance by name, resolves its enabled design and applies the parameter pairs.
 */
package ui.views.flow.ip;

import java.io.File;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.boards.memory.mig.MigWizardDialog;
import ui.boards.memory.mig.model.MigCore;
import ui.data.common.AppMode;
import ui.data.common.TaskStatus;
import ui.data.coregen.IpCoreRef;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpRepository2;
import ui.data.design.BlockDesign;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.utils.collections.tuples.Pair;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.ViewState;

public class CoreCustomizeFlow extends CoreTaskBase
{
  /**
   * Set only by run in MIG mode. onFinished reads it to choose the wizard path, and
   * MigGenerateTask.run calls generate on it, so it must be non-null by then.
   */
  MigCore migCore;
  
  public CoreCustomizeFlow(ProjectView pview, IpCoreRef refIn)
  {
    super(pview, refIn);
  }
  
  @Override
  public String getRunningMessage() {
    return "Customizing IP...";
  }
  
  @Override
  public String getTitle()
  {
    return CommandId.CUSTOMIZE_CORE.getLabel(true);
  }
  
  @Override
  public boolean requiresDevice()
  {
    return true;
  }
  
  @Override
  public void run()
  {
    super.run();
    beginRun();
    launchTask(this.core);
    // Nothing can be generated without a core, and launchTask may have recorded errors, so either
    // case ends the run here.
    if ((this.core == null) || (!this.pendingErrors.isEmpty())) {
      return;
    }
    
    if (isCancelled()) {
      return;
    }
    
    if (AppMode.isMigMode())
    {
      if (shouldAbort()) {
        return;
      }
      // Generation is deferred on this path: the core is only prepared now and is generated after
      // the wizard opened in onFinished.
      this.migCore = createMigCore(this.core); }
    else
    {
      if (shouldAbort())
        return;
      generateIp();
    }
  }
  


  @Override
  protected BlockDesign resolveIp(CoreInstance ipSource)
  {
    // Only an enabled design found by the instance's file path is recorded in generatedDesigns. A
    // missing or disabled one returns null, and generateIp then stops before applying parameters.
    BlockDesign newDesign = this.project.getDesignMgr().findDesign(new File(ipSource.getFilePath()));
    if ((newDesign != null) && (newDesign.isEnabled())) {
      this.generatedDesigns.add(newDesign);
    } else {
      return null;
    }
    return newDesign;
  }
  


  @Override
  protected void notifyCreated(String ipName)
  {
    // The library location stays empty except in IP-only projects, where it is the
    // DEFAULT_IP_LOCATION preference, defaulting to the project directory.
    String ipLibrary = "";
    if (this.project.isIPOnlyProject())
      ipLibrary = Preferences.getInstance().getStringProperty("DEFAULT_IP_LOCATION", this.project.getDirectoryName());
    DesignActions.createIpCore(this.project, this.constraintSet, ipName, this.ipCore.getVendor(), this.ipCore.getLibrary(), this.ipCore.getInternalName(), this.ipCore.getVersion(), ipLibrary);
  }
  

  @Override
  public void onFinished(int status)
  {
    super.onFinished(status);
    if ((AppMode.isMigMode()) && (this.migCore != null))
    {
      MigCallback migProgressListener = new MigCallback(this);
      


      MigGenerateTask migTask = new MigGenerateTask(this, migProgressListener);
      
      // For an unsupported device the listener gets ABORTED. MigCallback acts only on DONE, so
      // generateIp is not run on this branch.
      if (!this.migCore.isSupportedDevice())
      {
        String errMsg = "Selected device is not supported by MIG version 4.2.";
        CustomOptionPane.showMessage(this.view.getOwnerWindow(), errMsg, "Unsupported Device", JOptionPane.WARNING_MESSAGE);
        migProgressListener.progressChanged(TaskStatus.ABORTED);
      }
      else
      {
        // The wizard receives migTask. Its run generates the core and fires the callback, and its
        // onFinished calls finishGeneration.
        WizardPage.show(new MigWizardDialog(this.view.getOwnerWindow(), "Memory Interface Generator", this.migCore, migTask));
      }
    }
    else
    {
      finishGeneration(status);
    }
  }
  

  final void finishGeneration(int status)
  {
    IpRepository2 ipManager = this.project.getIPMgr();
    
    ViewState.setActive(false);
    clearState();
    // When handleResult reports the result as handled, the refresh and completeRun below are
    // skipped.
    if (handleResult(status, ipManager)) {
      return;
    }
    // Only a successful run in an IP-only project refreshes the workspace and reloads the view.
    if ((status == TaskStatus.DONE) && (this.project != null) && (this.project.isIPOnlyProject())) {
      this.view.getWorkspace().refresh();
      this.view.reload();
    }
    completeRun();
  }
  
  @Override
  protected void generateIp()
  {
    this.paramPairs.clear();
    this.paramPairs = buildParamPairs();
    
    if (AppMode.isMigMode())
    {
      // Two parameters are matched by name ignoring case and overwritten with the flow's values,
      // so a pair named "component_name" also takes componentName.
      for (Pair paramPair : this.paramPairs) {
        if (((String)paramPair.getFirst()).compareToIgnoreCase("XML_INPUT_FILE") == 0) {
          paramPair.setSecond(this.xmlInputFile);
        }
        if (((String)paramPair.getFirst()).compareToIgnoreCase("Component_Name") == 0) {
          paramPair.setSecond(this.componentName);
        }
      }
    }
    String ipName = resolveName(this.paramPairs);
    
    // The core is created before the lookup because findCore finds it by the resolved name. If it
    // is not found, the method returns without applying parameters.
    notifyCreated(ipName);
    
    CoreInstance newCore = this.ipRepo.findCore(ipName);
    if (newCore == null) {
      return;
    }
    
    BlockDesign newDesign = resolveIp(newCore);
    if (newDesign == null) {
      return;
    }
    
    // The flow's core is pointed at the new instance before parameters are applied and the GUI is
    // notified.
    this.core.setRef(newCore.getRef(false));
    applyParams(ipName, this.paramPairs);
    DesignActions.postGuiIPCreate(newDesign.getIpFile());
  }
  

  @Override
  public String getDialogKey()
  {
    return "SHOW_CW_MSG_DIALOG_GENERATE";
  }
}

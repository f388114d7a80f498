/*
 * Chooses and starts the task that opens a core's customization. The choice depends on whether the
 * core has a definition, whether that definition requires an upgrade, and on AppUtils.isFlagC().
 * Every task gets the callback; readOnly, set through setReadOnly, goes to the re-customize and
 * XPEG tasks but not to the upgrade task.
 */
package ui.compatibility.popup;

import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.boards.widgets.TaskRunner;
import ui.utils.AppUtils;
import ui.views.ProjectView;
import ui.views.flow.ip.ReCustomizeFlow;
import ui.views.flow.ip.RecustomizeCoreTask;
import ui.views.flow.ip.XpegGenerateTask;

public class DialogLauncher {
  
  private final ProjectView parent;
  private boolean readOnly;
  
  public DialogLauncher(ProjectView view) {
    parent = view;
    readOnly = false;
  }
  
  public void setReadOnly(boolean value) {
    readOnly = value;
  }
  
  private void launch(final CoreInstance core, final Runnable callback) {
    // Without a definition, the flow is given a null core reference; when isFlagC() is true,
    // nothing is launched.
    if (core.getCoreDefinition() == null) {
      if (AppUtils.isFlagC()) {
        return;
      } else {
        ReCustomizeFlow listener = new ReCustomizeFlow(parent, null, callback, core, readOnly);
        TaskRunner waitDialog = new LaunchWaitDialogA(this, parent.getFrame(), listener);
        // The flow is also registered as the runner's listener.
        waitDialog.setListener(listener);
        waitDialog.startTask();
      }
      return;
    }
    
    IpCoreRef coreRef = new IpCoreRef(core.getCoreDefinition());
    
    if (core.getCoreDefinition().requiresUpgrade()) {
    	if (AppUtils.isFlagC()) {
    		return;
    	}
      //the core definition requires an upgrade
      RecustomizeCoreTask listener = new RecustomizeCoreTask(parent, coreRef, callback, core);
      TaskRunner waitDialog = new LaunchWaitDialogB(this, parent.getFrame(), listener);
      waitDialog.setListener(listener);
      waitDialog.startTask();
    } else {
      // Example: for a core whose definition needs no upgrade and with isFlagC() true,
      // XpegGenerateTask runs under a plain TaskRunner that has no cancel message.
      if (AppUtils.isFlagC()) {
        XpegGenerateTask listener = new XpegGenerateTask(parent, coreRef, callback, core, readOnly);
        TaskRunner waitDialog = new TaskRunner(parent.getFrame(), listener);
        waitDialog.startTask();
      } else {
        ReCustomizeFlow listener = new ReCustomizeFlow(parent, coreRef, callback, core, readOnly);
        TaskRunner waitDialog = new LaunchWaitDialogC(this, parent.getFrame(), listener);
        waitDialog.setListener(listener);
        waitDialog.startTask();
      }
    }
  }
  
  public void openDialog(CoreInstance core, Runnable doOnAccept) {
    launch(core, doOnAccept);
  }
}

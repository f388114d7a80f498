/*
 * Command that, for an open target with ILA cores, collects the selected cores that are not idle
 * and are either being refreshed or have a trigger or subscription in use. It then starts a quiet
 * CaptureTask for those cores through the status-bar window. As a side effect, selected cores that
 * the hardware model displays are marked armed there. includeAllArmed is passed to the capture
 * task as its wait-on-all value, and a true warnWhenNoneArmed suppresses the no-armed-ILAs
 * warning. A missing target or a target without cores ends with a warning dialog.
 */
package ui.views.actions;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataSet;
import ui.data.chipscope.ChipscopeProbe;
import ui.data.labtools.IlaCore;
import ui.data.labtools.IlaCoreIterator;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabProbe;
import ui.data.labtools.LabTarget;
import ui.data.labtools.LabToolsUtils;
import ui.data.labtools.ProbeIterator;
import ui.frmwork.CommandId;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.common.ViewCommandBase;

public class StopTriggerCommand extends ViewCommandBase {

  static final int UNSET_CODE= -1;
  /**
   * Trigger result passed to every capture task started by run.
   */
  static final int ZERO_CODE= 0;
  private boolean includeAllArmed = false;
  private boolean warnWhenNoneArmed = false;

  public StopTriggerCommand(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isShown() {
    return tab.getViews().isHardwareReady();
  }

  @Override
  public boolean canRun() {
    /* Enabled when:
     * - A Target is opened
     * - There is at least one ILA core
     * - There is at least one bus selected
     */

    LabTarget target = LabToolsUtils.getCurrentTarget();
    boolean onDevice = (target != null) && target.isOpen();
    boolean hasDevices = onDevice && (LabToolsUtils.getIlaCoreCount() > 0);

    // Enabled only with an open target, at least one ILA core and a non-empty bus selection; the
    // bus list is read only when a core exists.
    return hasDevices && !LabToolsUtils.getSelectedBuses(tab.getDataSet()).isEmpty();
  }

  @Override
  public boolean appliesToWaveformIlas() {
    return false;
  }

  @Override
  public void run() {

    LabTarget target = null;
    String commandName = getCommandName();

    target = LabToolsUtils.getCurrentTarget();

    if ((target != null) && target.isOpen()) {
      if (LabToolsUtils.getIlaCoreCount() == 0) {
        String message = "No ILA cores detected. You may need to program or refresh the device before executing command: " + getCommandName();
        CustomOptionPane.showTextDialog(tab.getDialogParent(), message, commandName, JOptionPane.WARNING_MESSAGE);
        return;
      }

      ArrayList<String> selectedBuses = LabToolsUtils.getSelectedBuses(tab.getDataSet());
      ArrayList<String> armedCores = new ArrayList<String>();
      boolean turnOff = false;
      for (IlaCoreIterator iter = LabToolsUtils.getIlaCores(); iter.hasNext();) {
        IlaCore core =  iter.nextCore();
        String coreName = core.getName();

        // Selected bus names are matched against core names, so only cores named in the selection
        // are considered.
        if (!selectedBuses.contains(coreName)) {
          continue;
        }

        // A displayed core is marked armed in the model and sets turnOff, which later suppresses
        // the background-task warning.
        if (tab.getHardwareModel().isCoreDisplayed(coreName)) {
          turnOff = true;
          tab.getHardwareModel().setCoreArmed(coreName, true);
        }

        // Any state other than IDLE, compared ignoring case, counts as armed.
        boolean isArmed = !("IDLE".equalsIgnoreCase(core.getState()));

        if (isArmed && isAttachedToTarget(core)) {
          armedCores.add(coreName);
        }
      }


      // The capture path runs only when no background task is active and isGuiReady returns false;
      // otherwise the background-task warning is shown unless a displayed core was marked above.
      if (!AppEnvironment.isBackgroundTaskActive() && !AppEnvironment.isGuiReady()) {
        // Only launch the capture task if there are armed ILAs.
        if (armedCores.size() > 0) {
          runCaptureTask(getActionName(), armedCores, ZERO_CODE, includeAllArmed);
        } else if (!warnWhenNoneArmed) {
          String message = "There are no armed ILAs.";
          CustomOptionPane.showTextDialog(tab.getDialogParent(), message, commandName, JOptionPane.WARNING_MESSAGE);
        }
      } else if (turnOff == false) {
        String message = "A background task is running. Please wait until it completes and try again.";
        CustomOptionPane.showTextDialog(tab.getDialogParent(), message, commandName, JOptionPane.WARNING_MESSAGE);
      }
    } else {
      // no target is open
      String message = "A current target must be opened before executing command: " + getCommandName();
      CustomOptionPane.showTextDialog(tab.getDialogParent(), message, commandName, JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * By Default, don't include all ILAs
   */
  public void setIncludeAllArmed(boolean allArmed) {
    includeAllArmed = allArmed;
  }
  /**
   * When set, no message is shown if there are no armed ILAs
   */
  public void setWarnWhenNoneArmed(boolean warnWhenNoneArmed) {
    this.warnWhenNoneArmed = warnWhenNoneArmed;
  }

  private boolean hasTriggerInUse(IlaCore core) {
    DataSet ds = tab.getDataSet();
    String hierPath = core.getHierarchicalPath();

    for (DataObject dobj : ds.getSelection()) {
      if (dobj instanceof ChipscopeProbe) {
        ChipscopeProbe probe = (ChipscopeProbe)dobj;
        // A selected probe matches when its trigger is set and its core path equals this core's
        // hierarchical path.
        if (probe.isTriggerSet() && LabToolsUtils.getCorePath(probe).equals(hierPath)) {
          return true;
        }
      } else if (dobj instanceof LabDevice) {
        // Check if any probes are subscribed to this target core
        ProbeIterator probes = ((LabDevice)dobj).getProbes();
        // For a selected device, any subscribed probe whose core equals this core counts.
        while (probes.hasNext()) {
          LabProbe p = probes.nextProbe();
          if (p.isSubscribed() && p.getCore() != null && p.getCore().equals(core)) {
            return true;
          }
        }
      }
    }

    return false;
  }

  /**
   * Return true if the core is being refreshed or if there's a trigger in use
   * on a probe in the core
   */
  private boolean isAttachedToTarget(IlaCore core) {
    // A null tab makes every core count as not attached.
    return tab != null && (tab.getDataSet().isCoreRefreshing(core) ||
                           hasTriggerInUse(core));
  }

  @Override
  public String getActionName() {
    return "StopTrigger";
  }

  /**
   * Returns the command label used in messages
   */
  protected String getCommandName() {
    CommandId id= CommandId.STOP_TRIGGER;
    return id.getLabel(true);
  }

  // Runs the capture task for the given cores
  static void runCaptureTask(String commandName, ArrayList<String> cores,
    int triggerResult, boolean waitOnAll) {
    CaptureTask task= new CaptureTask(commandName, cores, triggerResult,waitOnAll);
    // The method is static and independent of any command instance: the runner is parented on the
    // status-bar window, and setQuiet is applied before start.
    ProjectWindow bar= UiActions.getStatusBar();
    TaskRunner runner= new TaskRunner(bar, task);
    runner.setQuiet();
    runner.start();
  }

}

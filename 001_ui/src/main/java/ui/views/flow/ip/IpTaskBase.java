package ui.views.flow.ip;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import ui.compatibility.popup.ErrorDialog;
import ui.customizerjni.CustomizerJniUtils;
import ui.customizerjni.CustomizerParams;
import ui.customizerjni.HACGCJModel;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.data.coregen.IpRepository2;
import ui.frmwork.BackgroundTask;
import ui.frmwork.ProgressListener;
import ui.frmwork.TaskListener;
import ui.project.Project2;
import ui.utils.AppUtils;
import ui.utils.Clock;
import ui.views.ProjectView;
import ui.views.ViewState;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ValueCache;

/**
 * The flow that customizes an IP through its customizer GUI. The runner runs the flow in the
 * background: the core is made ready (beginRun/verifyCore) and its customizer is loaded
 * (launchTask), whose load errors become the pending errors. When the runner has ended, taskEnded
 * either opens the GUI (startLicenseCheck, through runWorker, which creates the host window), or
 * shows why it could not (onSkip), or gives up (onAbort). The host hands the values that the user
 * chose to prepareParams, which runs the customize task; its end comes back to onDone.
 */
public abstract class IpTaskBase extends BackgroundTask implements TaskListener
{
  /** The view that the flow works for. */
  protected final ProjectView view;

  /** The project of the view. */
  protected final Project2 project;

  /** The catalog IP that is customized; null when the core has none. */
  public final IpCoreRef ipCore;

  /** The core that the customizer shows; null until the run has made it ready. */
  protected CoreInstance core;

  /** The window that shows the customizer GUI; null until runWorker has created it. */
  public CustomizerHost host;

  /** The options of the GUI: the settings that the GUI mode hands back when it is done. */
  protected ConfigMap options = new ConfigMap();

  /** The errors of the run that keep the GUI from opening. */
  protected final StringList pendingErrors = new StringList();

  /** The license warnings of the IP, from the license check; empty when there are none. */
  public String warnings = "";

  /** When loading the customizer started (see Clock.timeIfLogging). */
  protected long loadStart;

  /** The customizer model of the core, once launchTask has loaded it. */
  HACGCJModel model;

  /** The tasks that belong to the flow (the license check): cancelled when the flow is aborted. */
  private final List<BackgroundTask> tasks = new ArrayList<BackgroundTask>();

  protected IpTaskBase(ProjectView view, IpCoreRef ipCore)
  {
    super(view);
    this.view = view;
    this.project = view.getProject();
    this.ipCore = ipCore;
  }

  /** The message that the progress shows while the flow runs. */
  public String getRunningMessage()
  {
    return "Loading IP customizer...";
  }

  @Override
  public String getMessage()
  {
    return getRunningMessage();
  }

  @Override
  public String getTitle()
  {
    return "Customize IP";
  }

  /** Registers a task of the flow: it is cancelled when the flow is aborted. */
  protected void addTask(BackgroundTask task)
  {
    // A null or already registered task is ignored, so each task is cancelled at most once on
    // abort.
    if (task != null && !this.tasks.contains(task)) {
      this.tasks.add(task);
    }
  }

  /** The work of the runner: a new run starts without the errors and warnings of the last. */
  @Override
  public void run()
  {
    // These are reset at the start so that errors of an earlier run do not keep this run's GUI
    // closed.
    this.pendingErrors.clear();
    this.warnings = "";
  }

  /**
   * Begins the run: when the flow has no core yet, the core of the catalog IP is created in the IP
   * manager under the first free name.
   */
  protected void beginRun()
  {
    // The timer starts even when the core exists, so the load time covers every run.
    this.loadStart = Clock.timeIfLogging(false);
    // An existing core is reused as it is; a core is created only when the flow has none.
    if (this.core != null) {
      return;
    }
    if (this.ipCore == null) {
      this.pendingErrors.pushBack("No IP of the catalog is selected.");
      return;
    }
    IpRepository2 ipManager = this.project.getIPMgr();
    // Without an IP manager no name is chosen and the core stays null, which records the error
    // below.
    String name = ipManager == null ? null : freeName(ipManager, this.ipCore.getName());
    this.core = name == null ? null : ipManager.createCoreInstance(name, this.ipCore, null, null, null);
    if (this.core == null) {
      this.pendingErrors.pushBack("The IP '" + this.ipCore.getName() + "' could not be created.");
    }
  }

  /** The first name "<base>_<n>" (n from 0) that the IP manager does not use yet. */
  static String freeName(IpRepository2 ipManager, String base)
  {
    // The loop runs until a name is free. For example, base "fifo" tries fifo_0, then fifo_1, and
    // so on, and returns the first that isNameAvailable accepts. It never ends if no name is free.
    for (int index = 0; ; index++) {
      String name = base + "_" + index;
      if (ipManager.isNameAvailable(name)) {
        return name;
      }
    }
  }

  /**
   * Checks the existing core before it is customized again: it is the flow's core when the IP it
   * came from is still in the catalog.
   */
  protected void verifyCore(CoreInstance source)
  {
    this.loadStart = Clock.timeIfLogging(false);
    // Each failure records one error and leaves the core as it was.
    if (source == null) {
      this.pendingErrors.pushBack("No IP is selected.");
      return;
    }
    if (this.ipCore == null) {
      this.pendingErrors.pushBack("The IP definition of '" + source.getName() + "' is not in the IP catalog.");
      return;
    }
    this.core = source;
  }

  /** Loads the customizer of the core; its load errors become the pending errors. */
  protected void launchTask(CoreInstance target)
  {
    if (target == null) {
      return;
    }
    this.model = new HACGCJModel(CustomizerJniUtils.convert(target.getCustomizerSpec()), true,
        CoreInstance.getParameters(target), target.isLocked());
    StringList loadErrors = this.model.getLoadErrors();
    // A null error list counts as no errors.
    if (loadErrors != null) {
      for (String error : loadErrors) {
        this.pendingErrors.pushBack(error);
      }
    }
  }

  /**
   * Creates the host window of the customizer GUI over the parent and runs the worker that fills it
   * in the background.
   *
   * @param recustomize the core exists already: its instance name can't change
   */
  protected void runWorker(Window parent, BackgroundTask worker, CoreInstance target, ConfigMap guiOptions,
      boolean recustomize)
  {
    // There is only one host at a time: an earlier window is disposed before the new one replaces
    // it.
    if (this.host != null) {
      this.host.dispose();
    }
    this.host = new CustomizerHost(parent, this, target, guiOptions, recustomize);
    // The window first shows its loading label; the worker fills in the customizer when it
    // finishes.
    this.host.setVisible(true);
    worker.start();
  }

  /** Opens the GUI of the core and starts the license check of the IP. */
  public abstract void startLicenseCheck();

  /**
   * Runs the customize task of the values that the user chose in the GUI.
   *
   * @param listener told the end status of the customize task
   */
  public abstract void prepareParams(ValueCache inputPorts, ConfigMap outputPorts, ValueCache inputSets,
      ConfigMap outputSets, CustomizerParams customParams, ProgressListener listener);

  /** The runner has ended: aborted, the flow gives up; with errors, it shows them. */
  @Override
  public void taskEnded(int status)
  {
    // A run that ended neither aborted nor with errors does nothing here.
    if (status == TaskStatus.ABORTED) {
      onAbort();
    } else if (!this.pendingErrors.isEmpty()) {
      onSkip();
    }
  }

  /** The GUI is opening: the busy state of the run ends. */
  protected void onFinish()
  {
    AppUtils.setBusy(false);
  }

  /** Brings the GUI to the front. */
  protected void showResult()
  {
    if (this.host != null) {
      this.host.toFront();
    }
  }

  /** The GUI can't open: the errors are shown and the flow ends. */
  protected void onSkip()
  {
    AppUtils.setBusy(false);
    // Batch mode shows no dialog, but the errors are still cleared so the next run starts empty.
    if (!this.pendingErrors.isEmpty() && !AppUtils.isBatchMode()) {
      // parentComponent places the dialog over the host window while that still exists, before
      // closeHost disposes it.
      new ErrorDialog(parentComponent(), this.pendingErrors, "customizing").showDialog();
    }
    this.pendingErrors.clear();
    closeHost();
  }

  /** The flow is given up: its tasks are cancelled and the GUI closes. */
  protected void onAbort()
  {
    // Every registered task, such as the license check, is cancelled before the GUI closes.
    for (BackgroundTask task : this.tasks) {
      task.cancel();
    }
    AppUtils.setBusy(false);
    ViewState.setActive(false);
    closeHost();
  }

  /**
   * The customize task that the GUI started has ended: done, the GUI closes; otherwise it stays
   * open for another try.
   *
   * @param cmdName the title of the customize command
   */
  protected void onDone(int status, String cmdName)
  {
    ViewState.setActive(false);
    // Only DONE closes the window; a failure turns OK back on so the user can change the values
    // and try again.
    if (status == TaskStatus.DONE) {
      closeHost();
    } else if (this.host != null) {
      this.host.setEnabledState(true);
    }
  }

  /** The customizer GUI was closed without a customize task. */
  void onGuiClosed()
  {
    onAbort();
  }

  private void closeHost()
  {
    if (this.host != null) {
      // The field is cleared before dispose, so anything reached during dispose sees no host and
      // can't close it twice.
      CustomizerHost closing = this.host;
      this.host = null;
      closing.dispose();
    }
  }

  private Component parentComponent()
  {
    return this.host != null ? this.host : this.view.getOwnerWindow();
  }
}

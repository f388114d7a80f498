package ui.views.flow.ip;

import java.util.ArrayList;
import java.util.List;

import ui.TclConsole;
import ui.actions.DesignActions;
import ui.boards.mig.wizard.model.MigGenerator;
import ui.compatibility.popup.ErrorDialog;
import ui.customizerjni.CustomizerBridge;
import ui.customizerjni.CustomizerJniUtils;
import ui.customizerjni.HACGCJModel;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.data.coregen.IpRepository2;
import ui.data.design.BlockDesign;
import ui.frmwork.BackgroundTask;
import ui.frmwork.TaskListener;
import ui.project.Project2;
import ui.utils.AppUtils;
import ui.utils.collections.tuples.Pair;
import ui.views.BusyCursor;
import ui.views.ProjectView;

/**
 * The task that loads a core of a catalog IP with its customizer, in the background: a new core is
 * created under a free name unless the task has one already, and the load errors of its customizer
 * are queued as messages. Properties (the parameter values of the customizer) can then be applied
 * to the core, and the result is shown when the task has ended (showResult).
 */
public abstract class CustomizeCoreTask extends BackgroundTask implements TaskListener
{
  /** The view that the task works for. */
  protected final ProjectView projectView;

  /** The view whose frame the dialogs of the task show over (the same view). */
  protected final ProjectView context;

  /** The project of the view. */
  protected final Project2 project;

  /** The catalog IP of the core. */
  protected final IpCoreRef ipCore;

  /** The core that is customized; null until execute has created or found it. */
  protected CoreInstance core;

  /** The customizer of the core, once loaded. */
  protected HACGCJModel model;

  /** The messages (errors) of the task, shown by showResult. */
  protected final StringList messageQueue = new StringList();

  /** The properties applied last, as name/value pairs. */
  protected List<Pair<String, String>> properties = new ArrayList<Pair<String, String>>();

  /** The XML input file that the memory interface generator wrote (MIG). */
  protected String xmlInputFile;

  /** The designs of the cores that the task changed. */
  protected final List<BlockDesign> designs = new ArrayList<BlockDesign>();

  /** The memory interface generator of the core, once created. */
  private MigGenerator migGenerator;

  protected CustomizeCoreTask(ProjectView projectView, IpCoreRef ipCore)
  {
    super(projectView);
    this.projectView = projectView;
    this.context = projectView;
    this.project = projectView.getProject();
    this.ipCore = ipCore;
  }

  @Override
  public String getActionName()
  {
    return "Customize IP";
  }

  @Override
  public String getProgressMessage()
  {
    return "Customizing IP...";
  }

  /** Creates or finds the core and loads its customizer. */
  @Override
  public void execute()
  {
    // Messages of an earlier run go first, so showResult shows only this run's.
    clearMessages();
    // A core set before execute is reused; a new one is made only when none is set.
    if (this.core == null) {
      this.core = createCore();
    }
    if (this.core == null) {
      // Creation failed: its reason is queued, no customizer is loaded, and model keeps its
      // earlier value.
      return;
    }
    this.model = new HACGCJModel(CustomizerJniUtils.convert(this.core.getCustomizerSpec()), true,
        CoreInstance.getParameters(this.core), false);
    StringList loadErrors = this.model.getLoadErrors();
    // A null error list counts as no errors.
    if (loadErrors != null) {
      for (String error : loadErrors) {
        this.messageQueue.pushBack(error);
      }
    }
  }

  /** A new core of the catalog IP, under the custom name. */
  private CoreInstance createCore()
  {
    if (this.ipCore == null) {
      this.messageQueue.pushBack("No IP of the catalog is selected.");
      return null;
    }
    IpRepository2 ipManager = this.project.getIPMgr();
    // Without an IP manager nothing is created, and the same failure message is queued.
    CoreInstance created = ipManager == null ? null
        : ipManager.createCoreInstance(getCustomName(), this.ipCore, null, null, null);
    if (created == null) {
      this.messageQueue.pushBack("The IP '" + this.ipCore.getName() + "' could not be created.");
    }
    return created;
  }

  /** The name of the new core: the first free name of the IP. */
  protected String getCustomName()
  {
    // Protected, so a subclass can give createCore another name.
    return IpTaskBase.freeName(this.project.getIPMgr(), this.ipCore.getName());
  }

  /** The customizer takes the parameter values of the existing component (not its instance name). */
  protected void applyIpState(CoreInstance component)
  {
    // Without a customizer or a component, nothing is copied.
    if (this.model == null || component == null) {
      return;
    }
    String nameParam = this.model.getCustomizerConfig().getInstanceNameParam();
    for (String parameter : CoreInstance.getParameters(component)) {
      int split = parameter.indexOf('=');
      // Entries without '=' or with an empty name are skipped. E.g. "=5" and "X" are skipped, and
      // "W=8=2" sets W to "8=2".
      if (split <= 0) {
        continue;
      }
      String name = parameter.substring(0, split);
      // The instance name parameter is left out, whatever its case, so the core keeps its own
      // name.
      if (!name.equalsIgnoreCase(nameParam)) {
        this.model.setParamValue(name, parameter.substring(split + 1));
      }
    }
  }

  /** The customizer takes the view settings of the component's customizer. */
  protected void loadIpState(CoreInstance component)
  {
    if (this.model == null || component == null) {
      return;
    }
    CustomizerBridge saved = component.getCustomizerConfig();
    // Only the view type is copied, and only when the component has saved view options.
    if (saved != null && saved.getViewOptions() != null) {
      this.model.getCustomizerConfig().getViewOptions().setViewType(saved.getViewOptions().getViewType());
    }
  }

  /** True, with a message, when the core is locked against upgrade. */
  protected boolean hasUpgradeLock()
  {
    // A locked core queues its reason. The caller decides whether to stop.
    if (this.core != null && this.core.isUpgradeLocked()) {
      this.messageQueue.pushBack("The IP '" + this.core.getName() + "' is locked: " + this.core.getLockedReason());
      return true;
    }
    return false;
  }

  /** The memory interface generator of the core. */
  protected MigGenerator createMigGenerator(CoreInstance source)
  {
    this.migGenerator = new MigGenerator(this.project, source);
    return this.migGenerator;
  }

  /** Forgets the properties applied last, before they are applied again with the generator's input. */
  protected void resetPropertyState()
  {
    this.properties.clear();
    // The designs that were changed are forgotten too.
    this.designs.clear();
    // Without a generator, the XML file keeps its value.
    if (this.migGenerator != null) {
      this.xmlInputFile = this.migGenerator.getXmlInputFile();
    }
  }

  /** The parameter values of the customizer that differ from the defaults, as name/value pairs. */
  protected List<Pair<String, String>> buildProperties()
  {
    List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
    if (this.model == null) {
      return pairs;
    }
    // Only modified names are taken, so default values are not written to the core.
    for (String name : this.model.getModifiedParamNames()) {
      pairs.add(new Pair<String, String>(name, this.model.getParamValue(name)));
    }
    return pairs;
  }

  /** Applies the properties of the customizer to the core. */
  protected void applyProperties()
  {
    this.properties = buildProperties();
    // core must be set (execute created or found it); a null core throws here.
    applyPropertiesTo(this.core.getComponentName(), this.properties);
  }

  /** Sets the properties on the named core, all at once. */
  protected void applyPropertiesTo(String ipName, List<Pair<String, String>> pairs)
  {
    StringList names = new StringList();
    StringList values = new StringList();
    for (Pair<String, String> pair : pairs) {
      names.pushBack(pair.getFirst());
      values.pushBack(pair.getSecond());
    }
    // An empty list makes no call.
    if (names.size() > 0) {
      DesignActions.setIpParams(ipName, names, values);
    }
  }

  protected void clearMessages()
  {
    this.messageQueue.clear();
  }

  /** The progress of the task leaves the status bar. */
  protected void hideProgress()
  {
    TclConsole.getCurrentProgress().setShowingProgress(false);
  }

  /**
   * Handles the end of a task that did not run through: an aborted task drops its messages, a failed
   * one queues why. Returns true when there is no result to show.
   */
  protected boolean handleResult(int result)
  {
    // A cancelled task counts as aborted, whatever the status. Its messages are dropped, so
    // nothing is shown.
    if (result == TaskStatus.ABORTED || isCancelled()) {
      clearMessages();
      return true;
    }
    // A failed run with no reason queued gets a general one.
    if (result != TaskStatus.DONE && this.messageQueue.isEmpty()) {
      this.messageQueue.pushBack("Customizing the IP failed.");
    }
    // False even on failure, so that the messages are shown.
    return false;
  }

  /** Shows the queued messages, then the result (onShowResult). */
  protected void showResult()
  {
    // In batch mode there is no dialog. onShowResult runs either way.
    if (!this.messageQueue.isEmpty() && !AppUtils.isBatchMode()) {
      new ErrorDialog(this.context.getFrame(), this.messageQueue, "customizing").showDialog();
    }
    onShowResult();
  }

  /** The customized core is selected in the view. */
  protected void onShowResult()
  {
    if (this.core != null) {
      this.projectView.selectCore(this.core);
    }
  }

  /** The runner has ended: an aborted task leaves no busy state and no progress behind. */
  @Override
  public void taskEnded(int status)
  {
    // Other statuses change nothing here.
    if (status == TaskStatus.ABORTED) {
      BusyCursor.setBusy(false);
      hideProgress();
    }
  }
}

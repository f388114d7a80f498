package ui.views.flow.ip;

import java.util.ArrayList;
import java.util.List;

import ui.actions.DesignActions;
import ui.boards.memory.mig.model.MigCore;
import ui.customizerjni.CustomizerParams;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.data.coregen.IpRepository2;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.frmwork.ProgressListener;
import ui.utils.AppUtils;
import ui.utils.collections.tuples.Pair;
import ui.views.ProjectView;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ValueCache;

/**
 * The flow that customizes a catalog core without a GUI of its own: the core is created under the
 * name that its parameters give (notifyCreated), its design is looked up (resolveIp) and its
 * parameters are applied (applyParams). In MIG mode the memory interface wizard supplies the XML
 * input file and the component name first.
 */
public abstract class CoreTaskBase extends IpTaskBase
{
  /** The IP manager of the project, which finds the created cores by name. */
  protected final IpRepository2 ipRepo;

  /** The constraint set that new cores are created in. */
  protected final ConstraintSet constraintSet;

  /** The designs that the run generated. */
  protected final List<BlockDesign> generatedDesigns = new ArrayList<BlockDesign>();

  /** The parameters of the core as name/value pairs, in the order of its spec. */
  protected List<Pair<String, String>> paramPairs = new ArrayList<Pair<String, String>>();

  /** The XML input file of the memory interface wizard (MIG mode). */
  protected String xmlInputFile;

  /** The component name that the memory interface wizard chose (MIG mode). */
  protected String componentName;

  /** The memory interface of the core (MIG mode). */
  private MigCore mig;

  protected CoreTaskBase(ProjectView view, IpCoreRef ipCore)
  {
    super(view, ipCore);
    // Both are read once, at construction: a later change to the project's IP manager or
    // constraint set is not seen.
    this.ipRepo = this.project.getIPMgr();
    this.constraintSet = this.project.getDesignMgr().getConstraintSet();
  }

  /** Whether the flow needs the project's device. */
  public boolean requiresDevice()
  {
    // A subclass returns true to make shouldAbort stop on a project without a part.
    return false;
  }

  /** True when the run must stop: it was cancelled, or it needs a device that the project lacks. */
  protected boolean shouldAbort()
  {
    // Cancellation is checked first, so a cancelled run queues no device message.
    if (isCancelled()) {
      return true;
    }
    if (requiresDevice() && this.project.getPart() == null) {
      this.pendingErrors.pushBack("The project has no device: select a part before customizing the IP.");
      return true;
    }
    return false;
  }

  /** The memory interface of the core, which the wizard configures before generation. */
  protected MigCore createMigCore(CoreInstance source)
  {
    // A new memory interface replaces any earlier one, and refreshParams reads from the latest.
    this.mig = new MigCore(this.project, source);
    return this.mig;
  }

  /** Takes the XML input file and component name that the memory interface wizard chose. */
  protected void refreshParams()
  {
    // Without a memory interface (not MIG mode), the file and the name keep their values.
    if (this.mig != null) {
      this.xmlInputFile = this.mig.getXmlInputFile();
      this.componentName = this.mig.getComponentName();
    }
  }

  /** Creates the core, finds its design and applies the parameters. */
  protected abstract void generateIp();

  /** The design of the created core; null stops the generation. */
  protected abstract BlockDesign resolveIp(CoreInstance ipSource);

  /** Creates the core of the given name. */
  protected abstract void notifyCreated(String ipName);

  /** The parameters of the core, "NAME=VALUE" split into pairs. */
  protected List<Pair<String, String>> buildParamPairs()
  {
    List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
    // No core gives no pairs, not an error.
    if (this.core == null) {
      return pairs;
    }
    for (String parameter : CoreInstance.getParameters(this.core)) {
      int split = parameter.indexOf('=');
      // split > 0 drops entries with no '=' or an empty name. The value keeps any further '='.
      // E.g. "A=B=C" gives A and "B=C".
      if (split > 0) {
        pairs.add(new Pair<String, String>(parameter.substring(0, split), parameter.substring(split + 1)));
      }
    }
    return pairs;
  }

  /** The name of the core to create: its Component_Name parameter, else a free name of the IP. */
  protected String resolveName(List<Pair<String, String>> pairs)
  {
    for (Pair<String, String> pair : pairs) {
      // The name matches whatever its case. An empty or null value falls through to the next pair,
      // then to a free name.
      if (pair.getFirst().compareToIgnoreCase("Component_Name") == 0 && pair.getSecond() != null
          && !pair.getSecond().isEmpty()) {
        return pair.getSecond();
      }
    }
    return freeName(this.ipRepo, this.ipCore.getName());
  }

  /** Sets the parameters on the core of the given name, all at once. */
  protected void applyParams(String ipName, List<Pair<String, String>> pairs)
  {
    StringList names = new StringList();
    StringList values = new StringList();
    for (Pair<String, String> pair : pairs) {
      // Component_Name is never set as a parameter: resolveName already used it as the core's
      // name.
      if (pair.getFirst().compareToIgnoreCase("Component_Name") == 0) {
        continue;
      }
      names.pushBack(pair.getFirst());
      values.pushBack(pair.getSecond());
    }
    // With no parameter left, setIpParams is not called.
    if (names.size() > 0) {
      DesignActions.setIpParams(ipName, names, values);
    }
  }

  /** Forgets what the last run gathered. */
  protected void clearState()
  {
    this.paramPairs.clear();
    // generatedDesigns is not cleared here.
    this.pendingErrors.clear();
  }

  /**
   * Handles a run that did not end well: aborted, the flow gives up; failed, its errors are shown.
   * Returns true when the run has nothing more to do.
   */
  protected boolean handleResult(int status, IpRepository2 ipManager)
  {
    // An abort wins over any errors, and no message is queued for it.
    if (status == TaskStatus.ABORTED) {
      onAbort();
      return true;
    }
    // A DONE run that generated no design also ends here, without a message of its own. A failed
    // run gets the general message only when no error was queued.
    if (status != TaskStatus.DONE || this.generatedDesigns.isEmpty()) {
      if (status != TaskStatus.DONE && this.pendingErrors.isEmpty()) {
        this.pendingErrors.pushBack("The IP '" + this.ipCore.getName() + "' could not be generated.");
      }
      onSkip();
      return true;
    }
    return false;
  }

  /** Ends a run that generated its designs: the busy state ends and the flow is done. */
  protected void completeRun()
  {
    AppUtils.setBusy(false);
    onDone(TaskStatus.DONE, getTitle());
  }

  /** The core flow has no GUI of its own: the license warnings of the IP are fetched for the run. */
  @Override
  public void startLicenseCheck()
  {
    // Warnings are fetched only when the IP asks for a check. Otherwise the earlier warnings stay.
    if (this.ipCore != null && this.ipCore.needsLicenseCheck()) {
      this.warnings = this.ipCore.fetchLicenseWarnings();
    }
  }

  /**
   * Values that a customizer GUI chose (its output entries) become the core's parameters, and the
   * core is created with them.
   */
  @Override
  public void prepareParams(ValueCache inputPorts, ConfigMap outputPorts, ValueCache inputSets,
      ConfigMap outputSets, CustomizerParams customParams, ProgressListener listener)
  {
    // The core's own parameters come first, then the output entries. A repeated name keeps both
    // pairs, and setIpParams receives both.
    this.paramPairs = buildParamPairs();
    ConfigIterator entries = outputPorts.configIterator();
    while (entries.hasNext()) {
      ConfigEntry entry = entries.nextConfig();
      this.paramPairs.add(new Pair<String, String>(entry.getKey(), entry.getValue()));
    }
    // The core's own Component_Name wins over an output entry of that name, as the first match is
    // taken.
    String ipName = resolveName(this.paramPairs);
    // Created before the parameters are applied, as applyParams addresses the core by its name.
    notifyCreated(ipName);
    applyParams(ipName, this.paramPairs);
    if (listener != null) {
      // The status shows only whether errors are queued, which includes any queued before this
      // step.
      listener.progressChanged(this.pendingErrors.isEmpty() ? TaskStatus.DONE : TaskStatus.FAILED);
    }
  }
}

package ui.data.coregen;

import java.util.List;

import ui.customizerjni.CustomizerBridge;
import ui.customizerjni.GuiParams;
import ui.customizerjni.ParamDef;
import ui.customizerjni.ParamHandle;
import ui.customizerjni.ParamIterator;
import ui.customizerjni.PresetManager;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.BlockDesign;
import ui.data.design.DesignRef;
import ui.data.design.IpDefinition;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;
import ui.data.experiment.Run;
import ui.data.netlist.IpInstance;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the core instance objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CoreInstance extends NativeObject implements DataObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("CoreInstance");

  public CoreInstance(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CoreInstance() {
    this(DbObject.create("CoreInstance").handle());
  }

  /**
   * The object at the handle; the flag says whether the wrapper owns it.
   */
  public CoreInstance(long handle, boolean flag) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreInstance");
  }

  public boolean isLocked() {
    return record().getBoolean("locked");
  }

  public boolean needsUpgrade() {
    return record().getBoolean("needsUpgrade");
  }

  public boolean isStale() {
    return record().getBoolean("stale");
  }

  public String getName() {
    return record().getString("name");
  }

  public static String handleOf(CoreInstance coreInstance) {
    return STATE.getAs(DbObject.key("handleOf", coreInstance), String.class);
  }

  public String getCoreRef() {
    return record().getString("coreRef");
  }

  public boolean isIpLocked() {
    return record().getBoolean("ipLocked");
  }

  /** The status of the core (see CoreStatus). */
  public CoreStatus getStatus() {
    return new CoreStatus(this);
  }

  /** The problems that the database lists for the core (its list "status"). */
  static List<String> statusOf(CoreInstance coreInstance) {
    return coreInstance.record().strings("status");
  }

  public DesignRef getDesignRef() {
    return record().getAs("designRef", DesignRef.class);
  }

  public String getFilePath() {
    return record().getString("filePath");
  }

  public String getRef(boolean flag) {
    return record().getString(DbObject.key("ref", flag));
  }

  /** The parameters of the core: those of its customization (see getCustomization). */
  public GuiParams getParams() {
    return GuiParams.wrap(getCustomization());
  }

  public String getState(boolean flag) {
    return record().getString(DbObject.key("state", flag));
  }

  public boolean isExcludedParameter(String name) {
    return record().getBoolean(DbObject.key("excludedParameter", name));
  }

  public String getComponentName() {
    return record().getString("componentName");
  }

  public List<String> getUpgradeStatus() {
    return record().strings("upgradeStatus");
  }

  public Design getDesign() {
    return DeviceData.object(record(), "design", Design::new);
  }

  public boolean isReadOnly() {
    return record().getBoolean("readOnly");
  }

  public boolean isUpgradeLocked() {
    return record().getBoolean("upgradeLocked");
  }

  public String getInstanceName() {
    return record().getString("instanceName");
  }

  public boolean hasReferenceIp() {
    return record().getBoolean("hasReferenceIp");
  }

  public BlockDesign getReferenceIp() {
    return record().getAs("referenceIp", BlockDesign.class);
  }

  public String getRefName() {
    return record().getString("refName");
  }

  public boolean isCompatible(IpCatalog ipCatalog) {
    return record().getBoolean(DbObject.key("compatible", ipCatalog));
  }

  /**
   * Whether the state of another core (its parameters, "NAME=VALUE" a line, as getParameters gives
   * them) can be applied to this core: each parameter it names is one of this core's.
   */
  public boolean isCompatible(String state) {
    if (state == null || state.trim().isEmpty()) {
      return true;
    }
    java.util.Set<String> names = new java.util.HashSet<>();
    for (String parameter : getParameters(this)) {
      names.add(parameter.substring(0, parameter.indexOf('=')));
    }
    for (String line : state.split("\\R")) {
      String entry = line.trim();
      if (!entry.isEmpty() && !names.contains(entry.contains("=") ? entry.substring(0, entry.indexOf('=')).trim() : entry)) {
        return false;
      }
    }
    return true;
  }

  /** The name that copies of the IP are named after (as format arguments): its own name. */
  public Object[] getBaseName() {
    return new Object[] {getName()};
  }

  /** The folder of the IP (that of its .xci file, unless a "path" is kept). */
  public String getPath() {
    String path = record().getString("path");
    if (path.isEmpty() && !getFilePath().isEmpty()) {
      path = new java.io.File(getFilePath()).getAbsoluteFile().getParent();
    }
    return path;
  }

  public List<String> getSettings() {
    return record().strings("settings");
  }

  public boolean isOutOfDate() {
    return record().getBoolean("outOfDate");
  }

  /**
   * Whether the IP was generated for a cell of a block design ("blockDesign" names it) rather than
   * made by the user (create_ip, import_ip, copy_ip); whether its output products are generated is
   * the IP's "generated" (IS_GENERATED).
   */
  public boolean isGenerated() {
    return !record().getString("blockDesign").isEmpty();
  }

  public boolean isLockedCore() {
    return record().getBoolean("lockedCore");
  }

  public String getFileSetName() {
    return record().getString("fileSetName");
  }

  public BlockDesign getBlockDesign() {
    return record().getAs("blockDesign", BlockDesign.class);
  }

  public String getGroupName() {
    return record().getString("groupName");
  }

  /** The presets of the core (see getCustomization). */
  public PresetManager getPresetManager() {
    return new PresetManager(getCustomization().getHandle());
  }

  public Part getPart() {
    return DeviceData.object(record(), "part", Part::new);
  }

  public IpDefinition getIpDefinition() {
    return record().getAs("ipDefinition", IpDefinition.class);
  }

  public boolean isModuleRef() {
    return record().getBoolean("moduleRef");
  }

  public String getDirectory() {
    return record().getString("directory");
  }

  /** The configuration of the core's customizer (see getCustomization). */
  public CustomizerBridge getCustomizerConfig() {
    return getCustomization();
  }

  public String getCustomizerSpec() {
    return record().getString("customizerSpec");
  }

  public String getLockedReason() {
    return record().getString("lockedReason");
  }

  public boolean hasInterfaceParams() {
    return record().getBoolean("hasInterfaceParams");
  }

  public boolean isSubCore() {
    return record().getBoolean("subCore");
  }

  /** The design source whose block run builds the core (see DesignActions.isBlockRunRunning); null for none. */
  public BlockDesign getRun() {
    return record().getAs("run", BlockDesign.class);
  }

  /** The values of the parameters of the core, each "NAME=VALUE", in the order of its spec. */
  public static List<String> getParameters(CoreInstance coreInstance) {
    List<String> values = new java.util.ArrayList<>();
    ParamHandle handle = new ParamHandle();
    coreInstance.getCustomization().getParamTable().copyInto(handle);
    ParamIterator iterator = handle.iterator();
    while (iterator.hasNext()) {
      ParamDef def = iterator.next();
      values.add(def.getName() + "=" + def.getValue());
    }
    return values;
  }

  public String getXpgSpec() {
    return record().getString("xpgSpec");
  }

  /** Adds the components of the instance (its list "components") to the list. */
  public void collectComponents(NocComponentList nocComponentList) {
    for (Object component : record().list("components")) {
      ui.data.device.DeviceData.add(DbObject.of(nocComponentList.getHandle()), "components", component);
    }
  }

  /** The catalog's core of the instance; null when the catalog has none (a locked or lost core). */
  public CoreGenIp getCoreDefinition() {
    return DeviceData.object(record(), "coreDefinition", CoreGenIp::new);
  }

  /**
   * The customization of the core: the spec of its customizer (see CustomizerBridge), read on
   * first use from the customizer spec that the catalog gives the core, holding the values of its
   * parameters.
   */
  public CustomizerBridge getCustomization() {
    long handle = record().getLong("customization");
    if (!DbObject.isObject(handle)) {
      handle = CustomizerBridge.wrap(getCustomizerSpec()).getHandle();
      record().set("customization", handle);
      DbObject.of(handle).set("coreInstance", getHandle());
    }
    return new CustomizerBridge(handle);
  }

  /** Reports the status of the work on the instance: its message is added to the message queue. */
  public void reportStatus(ui.data.common.collections.StringList messageQueue, ui.data.common.TaskStatus status) {
    record().set("status", status.getMessage());
    if (messageQueue != null) {
      messageQueue.pushBack(status.getMessage());
    }
  }

  /** The values of the parameters of the core (see getParameters). */
  public static List<String> fromIp(CoreInstance coreInstance) {
    return getParameters(coreInstance);
  }

  public String getIpKey() {
    return record().getString("ipKey");
  }

  public String getLocation() {
    return record().getString("location");
  }

  /** The customizer of the core (see getCustomization). */
  public CustomizerBridge getCustomizer() {
    return getCustomization();
  }

  public IpInstance getIpInstance() {
    return record().getAs("ipInstance", IpInstance.class);
  }

  public static List<String> getOptions(CoreInstance coreInstance) {
    return STATE.strings(DbObject.key("options", coreInstance));
  }

  /** Commits a new customization of the instance: its output products must be generated again. */
  public void commit(Object project, Object source) {
    record().set("generated", false);
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The timing log of the core's customization steps, made on first use. */
  public CoreTimer getTimer() {
    long handle = record().getLong("timer");
    if (!DbObject.isObject(handle)) {
      handle = DbObject.create("CoreTimer", record()).handle();
      record().set("timer", handle);
    }
    return new CoreTimer(handle);
  }

  /** The name of the IP in the project (the name that its parameters are set under, see ipcmds.setIPParam). */
  public String getIpName() {
    return getName();
  }

  /** The id of the core's IP: the vlnv that the core refers to (see getCoreRef). */
  public String getCoreId() {
    return getCoreRef();
  }

  /** Points the core at another reference (see getRef). */
  public void setRef(String ref) {
    record().set(DbObject.key("ref", false), ref);
  }
}

package ui.data.coregen;

import java.util.List;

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

  public List<String> getStatus() {
    return record().strings("status");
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

  public List<String> getParams() {
    return record().strings("params");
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

  public Object[] getBaseName() {
    return (Object[]) record().get("baseName");
  }

  public String getPath() {
    return record().getString("path");
  }

  public List<String> getSettings() {
    return record().strings("settings");
  }

  public boolean isOutOfDate() {
    return record().getBoolean("outOfDate");
  }

  public boolean isGenerated() {
    return record().getBoolean("generated");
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

  public String getPresetManager() {
    return record().getString("presetManager");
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

  public String getCustomizerConfig() {
    return record().getString("customizerConfig");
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

  public Run getRun() {
    return DeviceData.object(record(), "run", Run::new);
  }

  public static List<String> getParameters(CoreInstance coreInstance) {
    return STATE.strings(DbObject.key("parameters", coreInstance));
  }

  public String getXpgSpec() {
    return record().getString("xpgSpec");
  }

  public void collectComponents(NocComponentList nocComponentList) {
    record().list("requests").add(DbObject.key("collectComponents", nocComponentList));
  }

  public String getCoreDefinition() {
    return record().getString("coreDefinition");
  }

  public String getCustomization() {
    return record().getString("customization");
  }

  public void reportStatus(Object object1, Object object2) {
    record().list("requests").add(DbObject.key("reportStatus", object1, object2));
  }

  public static void fromIp(CoreInstance coreInstance) {
    STATE.list("requests").add(DbObject.key("fromIp", coreInstance));
  }

  public String getIpKey() {
    return record().getString("ipKey");
  }

  public String getLocation() {
    return record().getString("location");
  }

  public String getCustomizer() {
    return record().getString("customizer");
  }

  public IpInstance getIpInstance() {
    return record().getAs("ipInstance", IpInstance.class);
  }

  public static List<String> getOptions(CoreInstance coreInstance) {
    return STATE.strings(DbObject.key("options", coreInstance));
  }

  public void commit(Object object1, Object object2) {
    record().list("requests").add(DbObject.key("commit", object1, object2));
  }

  @Override
  public String toString() {
    return getName();
  }
}

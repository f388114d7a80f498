package ui.data.coregen;

import java.util.List;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip repository objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpRepository extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("IpRepository");

  public IpRepository(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpRepository() {
    this(DbObject.create("IpRepository").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpRepository");
  }

  public static boolean isIpProject(String name) {
    return STATE.getBoolean(DbObject.key("ipProject", name));
  }

  public static IpComponent createComponent(String name1, String name2, String name3, String name4, String name5) {
    return DeviceData.object(STATE, DbObject.key("createComponent", name1, name2, name3, name4, name5), IpComponent::new);
  }

  public static NocComponent createNocComponent(String name1, String name2, String name3, IpComponent ipComponent) {
    return DeviceData.object(STATE, DbObject.key("createNocComponent", name1, name2, name3, ipComponent), NocComponent::new);
  }

  public static NocParameter createParameterSet(String name, NocComponent nocComponent) {
    return DeviceData.object(STATE, DbObject.key("createParameterSet", name, nocComponent), NocParameter::new);
  }

  public static void storeParameterSet(String name, NocParameter nocParameter) {
    STATE.list("requests").add(DbObject.key("storeParameterSet", name, nocParameter));
  }

  public static boolean isStale(IpComponent ipComponent, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
    return STATE.getBoolean(DbObject.key("stale", ipComponent, flag1, flag2, flag3, flag4, flag5));
  }

  public static boolean isValid(IpComponent ipComponent) {
    return STATE.getBoolean(DbObject.key("valid", ipComponent));
  }

  public static boolean isOwner(String name, IpComponent ipComponent) {
    return STATE.getBoolean(DbObject.key("owner", name, ipComponent));
  }

  public static void setRevision(IpComponent ipComponent, int index) {
    STATE.list("requests").add(DbObject.key("setRevision", ipComponent, index));
  }

  public static void setHasSourceArchive(IpComponent ipComponent, boolean flag) {
    STATE.list("requests").add(DbObject.key("setHasSourceArchive", ipComponent, flag));
  }

  public static void setArchiveInfo(IpComponent ipComponent, String name1, int index1, int index2, String name2) {
    STATE.list("requests").add(DbObject.key("setArchiveInfo", ipComponent, name1, index1, index2, name2));
  }

  public static void updateBoardSupport(IpComponent ipComponent) {
    STATE.list("requests").add(DbObject.key("updateBoardSupport", ipComponent));
  }

  public static void markSaved(IpComponent ipComponent) {
    STATE.list("requests").add(DbObject.key("markSaved", ipComponent));
  }

  public static void packageAndUpgrade(boolean flag1, boolean flag2) {
    STATE.list("requests").add(DbObject.key("packageAndUpgrade", flag1, flag2));
  }

  public static void saveProject(IpComponent ipComponent, String name1, int index1, int index2, String name2) {
    STATE.list("requests").add(DbObject.key("saveProject", ipComponent, name1, index1, index2, name2));
  }

  public static void saveComponent(IpComponent ipComponent) {
    STATE.list("requests").add(DbObject.key("saveComponent", ipComponent));
  }

  public static void reload(String name) {
    STATE.list("requests").add(DbObject.key("reload", name));
  }

  public boolean isInitialized() {
    return record().getBoolean("initialized");
  }

  public boolean hasFiles(boolean flag) {
    return record().getBoolean(DbObject.key("hasFiles", flag));
  }

  /** Fills the list with the repositories of the store ("entries"), in their order. */
  public void loadInto(IpRepositoryEntryList ipRepositoryEntryList) {
    ipRepositoryEntryList.clear();
    for (IpRepositoryEntry entry : DeviceData.objects(record(), "entries", IpRepositoryEntry::new)) {
      ipRepositoryEntryList.add(entry);
    }
  }

  /** The interface definitions of the IP repositories. */
  public static List<InterfaceDefinition> getInterfaceDefinitions() {
    return DeviceData.objects(STATE, "interfaceDefinitions", InterfaceDefinition::new);
  }

  /** Sets the index of the type of the component (its message type). */
  public static void setTypeIndex(IpComponent component, int index) {
    DbObject.at(component.getHandle(), "IpComponent").set("typeIndex", index);
  }
}

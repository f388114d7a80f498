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

  /** The IP components (definitions being packaged) of the repository, in their order. */
  public static List<IpComponent> getComponents() {
    return DeviceData.objects(STATE, "components", IpComponent::new);
  }

  /** The IP component that the project of the name packages; null when it packages none. */
  public static IpComponent getPackagedComponent(String projectName) {
    for (IpComponent component : getComponents()) {
      if (component.getProjectName().equals(projectName)) {
        return component;
      }
    }
    return null;
  }

  /** The component becomes the one that its project packages (in place of the one it packaged before). */
  public static void addComponent(IpComponent component) {
    IpComponent before = getPackagedComponent(component.getProjectName());
    if (before != null) {
      STATE.list("components").remove((Object) before.getHandle());
    }
    STATE.list("components").add(component.getHandle());
  }

  /** The folder that the project of the name packages its IP in; empty when it packages none. */
  public static String getLocationForProject(String projectName) {
    IpComponent component = getPackagedComponent(projectName);
    if (component == null) {
      return "";
    }
    return component.getLocation().isEmpty() ? component.getPackageLocation() : component.getLocation();
  }

  /**
   * Moves the files of the names (or, dropped into the group, the files of the groups of the names)
   * into the target group, before the file before (at the end for none).
   */
  public static void moveFiles(FileGroupItem target, ui.data.common.collections.StringList names, FileItem before,
      boolean intoGroup) {
    for (String name : names) {
      for (IpComponent component : getComponents()) {
        for (FileGroupItem group : component.getFileGroups()) {
          if (group.equals(target)) {
            continue;
          }
          if (intoGroup && group.getName().equals(name)) {
            for (java.util.Iterator<FileItem> files = group.getFiles(); files.hasNext();) {
              FileItem file = files.next();
              group.removeFile(file.getName());
              target.addFile(file, before);
            }
          } else if (group.findFile(name) != null) {
            FileItem file = group.findFile(name);
            group.removeFile(name);
            target.addFile(file, before);
          }
        }
      }
    }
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

  /** Sets the revision of the component (read back by IpComponent.getRevision). */
  public static void setRevision(IpComponent ipComponent, int index) {
    DbObject.at(ipComponent.getHandle(), "IpComponent").set("revision", index);
  }

  /** Sets whether the component is packaged with an archive of its sources. */
  public static void setHasSourceArchive(IpComponent ipComponent, boolean flag) {
    DbObject.at(ipComponent.getHandle(), "IpComponent").set("hasSourceArchive", flag);
  }

  public static void setArchiveInfo(IpComponent ipComponent, String name1, int index1, int index2, String name2) {
    STATE.list("requests").add(DbObject.key("setArchiveInfo", ipComponent, name1, index1, index2, name2));
  }

  public static void updateBoardSupport(IpComponent ipComponent) {
    STATE.list("requests").add(DbObject.key("updateBoardSupport", ipComponent));
  }

  /** Marks the component saved: it has no changes that are not written. */
  public static void markSaved(IpComponent ipComponent) {
    ipComponent.markClean();
  }

  public static void packageAndUpgrade(boolean flag1, boolean flag2) {
    STATE.list("requests").add(DbObject.key("packageAndUpgrade", flag1, flag2));
  }

  public static void saveProject(IpComponent ipComponent, String name1, int index1, int index2, String name2) {
    STATE.list("requests").add(DbObject.key("saveProject", ipComponent, name1, index1, index2, name2));
  }

  /** Saves the component's description: afterwards it has no changes that are not written. */
  public static void saveComponent(IpComponent ipComponent) {
    ipComponent.markClean();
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

  /** The bus definitions of the IP repositories. */
  public static List<BusDefinition> getBusDefinitions() {
    return DeviceData.objects(STATE, "busDefinitions", BusDefinition::new);
  }

  /**
   * A new definition (an abstraction definition of kind "InterfaceDefinition", or a
   * "BusDefinition") of the vlnv, kept in the file, joins the definitions of the repositories.
   */
  public static void addDefinition(String kind, String vlnv, String path) {
    DbObject definition = DbObject.create(kind);
    definition.set("fullName", vlnv);
    definition.set("path", path);
    STATE.list(kind.equals("BusDefinition") ? "busDefinitions" : "interfaceDefinitions").add(definition.handle());
  }

  /** Sets the index of the type of the component (its message type). */
  public static void setTypeIndex(IpComponent component, int index) {
    DbObject.at(component.getHandle(), "IpComponent").set("typeIndex", index);
  }
}

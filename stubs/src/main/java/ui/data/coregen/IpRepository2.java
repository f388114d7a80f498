package ui.data.coregen;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip repository2 objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpRepository2 extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("IpRepository2");

  public IpRepository2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpRepository2() {
    this(DbObject.create("IpRepository2").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpRepository2");
  }

  public CoreInstance getCoreInstance(Object object) {
    return DeviceData.object(record(), DbObject.key("coreInstance", object), CoreInstance::new);
  }

  public boolean isBusy() {
    return record().getBoolean("busy");
  }

  public IpCoreRef getCoreRef(Object object) {
    return DeviceData.object(record(), DbObject.key("coreRef", object), IpCoreRef::new);
  }

  public CoreInstance findInstance(Object object) {
    return DeviceData.object(record(), DbObject.key("instance", object), CoreInstance::new);
  }

  public boolean isUpgradeable(Object object, boolean flag) {
    return record().getBoolean(DbObject.key("upgradeable", object, flag));
  }

  public boolean isInstanceUpgradeable(CoreInstance coreInstance, boolean flag) {
    return record().getBoolean(DbObject.key("instanceUpgradeable", coreInstance, flag));
  }

  public StringList getCompatibleVersions(Object object) {
    return record().getAs(DbObject.key("compatibleVersions", object), StringList.class);
  }

  public ArrayList formatVersions(Object object) {
    return record().getAs(DbObject.key("formatVersions", object), ArrayList.class);
  }

  public boolean validateName(String name, Object object) {
    return record().getBoolean(DbObject.key("validateName", name, object));
  }

  public String findDefinition(Object object) {
    return record().getString(DbObject.key("definition", object));
  }

  public boolean isNameAvailable(String name) {
    return record().getBoolean(DbObject.key("nameAvailable", name));
  }

  public CoreInstance createCoreInstance(String name, IpCoreRef ipCoreRef, InstanceSpec instanceSpec, Object object1, Object object2) {
    return DeviceData.object(record(), DbObject.key("createCoreInstance", name, ipCoreRef, instanceSpec, object1, object2), CoreInstance::new);
  }

  /** Gives up the instance that createCoreInstance made: the repository no longer holds it. */
  public void releaseInstance(CoreInstance coreInstance) {
    for (String key : record().keys()) {
      if (key.startsWith("createCoreInstance") && DeviceData.handleOf(record().get(key)) == coreInstance.getHandle()) {
        record().remove(key);
      }
    }
  }

  public static void refresh(Object object1, Object object2, boolean flag) {
    STATE.list("requests").add(DbObject.key("refresh", object1, object2, flag));
  }

  public boolean validateCopy(String name, Object object, List<String> list) {
    return record().getBoolean(DbObject.key("validateCopy", name, object, list));
  }

  public boolean copyIp(String name1, String name2, Object object) {
    return record().getBoolean(DbObject.key("copyIp", name1, name2, object));
  }

  public ArrayList<String> listRepositories(boolean flag) {
    return new ArrayList<>(DeviceData.items(record(), DbObject.key("listRepositories", flag), String.class));
  }

  /** An iterator over the cores of the installation's IP catalog (see ipmgri). */
  public CoreIterator getCores() {
    return new CoreIterator(ipmgri.catalog().createIterator("cores"));
  }

  /** The core of the catalog that the name (a vlnv, or a core's name) names; null for none. */
  public IpCoreRef lookupCore(String name) {
    DbObject core = ipmgri.findCore(name);
    return (core == null) ? null : new IpCoreRef(core.handle(), false);
  }

  /** The core of the catalog of the name; null for none. */
  public IpCoreRef findByName(String name) {
    return lookupCore(name);
  }

  /** The installation's IP catalog. */
  public IpCatalog getCatalog() {
    return new IpCatalog(ipmgri.catalog().handle());
  }

  //======================================================================
  // Documents of the cores
  //======================================================================
  /**
   * Whether the path is the folder that the project caches the output products of its IP in.
   */
  public boolean isIpCachePath(String path) {
    String cache = record().getString("ipCachePath");
    return path != null && !cache.isEmpty() && new java.io.File(path).getAbsoluteFile().toPath().normalize()
        .equals(new java.io.File(cache).getAbsoluteFile().toPath().normalize());
  }

  public boolean openDataSheet(IpCoreRef core, StringList errors, ui.data.common.TaskStatus status) {
    return openCoreDocument(core, "dataSheet", "data sheet", errors, status);
  }

  public boolean openAnswerRecords(IpCoreRef core, StringList errors, ui.data.common.TaskStatus status) {
    return openCoreDocument(core, "answerRecords", "answer records", errors, status);
  }

  /** Opens the product guide of the core; the flag asks for the documentation browser's copy. */
  public boolean openDocument(IpCoreRef core, boolean documentationBrowser, StringList errors, ui.data.common.TaskStatus status) {
    return openCoreDocument(core, "productGuide", "product guide", errors, status);
  }

  public boolean openReadMe(IpCoreRef core, StringList errors, ui.data.common.TaskStatus status) {
    return openCoreDocument(core, "readMe", "read me file", errors, status);
  }

  public boolean openWebPage(IpCoreRef core, StringList errors, ui.data.common.TaskStatus status) {
    return openCoreDocument(core, "webPage", "web page", errors, status);
  }

  /**
   * Opens the document of the core that the catalog names in the column (a file of the data folder,
   * an absolute file or a web address) with the desktop's application for it; without one, or when it
   * cannot be opened, the message goes into the list and the status fails.
   */
  static boolean openCoreDocument(IpCoreRef core, String column, String label, StringList errors,
      ui.data.common.TaskStatus status) {
    String location = (core == null) ? "" : DbObject.of(core.getHandle()).getString(column).trim();
    String message = null;
    if (location.isEmpty()) {
      message = "The IP " + ((core == null) ? "" : core.getName()) + " has no " + label + ".";
    } else if (!java.awt.Desktop.isDesktopSupported()) {
      message = "No application can open the " + label + " " + location + ".";
    } else {
      try {
        if (location.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
          java.awt.Desktop.getDesktop().browse(new java.net.URI(location));
        } else {
          java.io.File file = new java.io.File(location);
          if (!file.isAbsolute() && DeviceData.dataFile(location) != null) {
            file = DeviceData.dataFile(location);
          }
          java.awt.Desktop.getDesktop().open(file);
        }
      } catch (java.io.IOException | java.net.URISyntaxException | UnsupportedOperationException | IllegalArgumentException e) {
        message = "Cannot open the " + label + " " + location + ": " + e.getMessage();
      }
    }
    if (message != null && errors != null) {
      errors.pushBack(message);
    }
    if (status != null) {
      status.setState((message == null) ? ui.data.common.TaskStatus.DONE : ui.data.common.TaskStatus.FAILED);
    }
    return message == null;
  }

  /** The core instance whose key is the one given; null when there is none. */
  public CoreInstance findCore(String key) {
    return findInstance(key);
  }

  /** The repository entry of the name; null when there is none. */
  public IpRepositoryEntry findEntry(String name) {
    for (IpRepositoryEntry entry : DeviceData.objects(record(), "entries", IpRepositoryEntry::new)) {
      if (entry.getName().equals(name)) {
        return entry;
      }
    }
    return null;
  }

  /** The component packaged under the key; null when there is none. */
  public IpComponent get(String key) {
    long handle = record().getLong(DbObject.key("component", key));
    return DbObject.isObject(handle) ? new IpComponent(handle) : null;
  }

  /** The number of the project's cores that have a newer version in the catalog. */
  public int getUpgradableCount() {
    return record().getInt("upgradableCount");
  }

  /** The number of cores of the catalog available to the project. */
  public int getAvailableCount() {
    return record().has("availableCount") ? record().getInt("availableCount") : ipmgri.cores().size();
  }

  /** Reads the repositories of the path for the project; with refresh, again when read already. */
  public static void load(Object project, String path, boolean refresh) {
    STATE.list("loads").add(DbObject.key("load", project, path, refresh));
  }

  /**
   * A name for a new instance of the core: the core's name with the first index that no instance of
   * the repository has ("fifo_0", "fifo_1", ...). The naming policy is kept with the request.
   */
  public String suggestName(IpCoreRef ref, String namingPolicy) {
    String base = ref == null ? "ip" : ref.getName();
    List<String> used = record().strings("instanceNames");
    int index = 0;
    while (used.contains(base + "_" + index)) {
      index++;
    }
    String name = base + "_" + index;
    record().list("instanceNames").add(name);
    return name;
  }

  /** Removes the core instance from the repository: its name is free again. */
  public void removeCore(CoreInstance core) {
    if (core == null) {
      return;
    }
    record().list("instanceNames").remove(DbObject.at(core.getHandle(), "CoreInstance").getString("name"));
    record().list("removedCores").add(core.getHandle());
  }
}

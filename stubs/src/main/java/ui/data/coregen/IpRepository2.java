package ui.data.coregen;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.containers.Projects;
import ui.data.design.BlockDesign;
import ui.data.device.DeviceData;
import ui.frmwork.tclshell.commands.IpCommands;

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

  /** The IP of the project that the object names (see findInstance). */
  public CoreInstance getCoreInstance(Object object) {
    return findInstance(object);
  }

  public boolean isBusy() {
    return record().getBoolean("busy");
  }

  public IpCoreRef getCoreRef(Object object) {
    return DeviceData.object(record(), DbObject.key("coreRef", object), IpCoreRef::new);
  }

  /** The project whose IP manager this is; the current project when the manager has no owner. */
  private DbObject project() {
    DbObject owner = record().owner();
    return (owner != null && owner.kind().equals("Project")) ? owner : Projects.current();
  }

  /**
   * The IP of the project that the object names: an IP itself, the name of one, or its .xci file
   * (a file of the project, or a path); null when the project has none.
   */
  public CoreInstance findInstance(Object object) {
    DbObject project = project();
    if (project == null || object == null) {
      return null;
    }
    DbObject ip = null;
    if (object instanceof CoreInstance) {
      return (CoreInstance) object;
    } else if (object instanceof BlockDesign) {
      java.io.File file = ((BlockDesign) object).getFile();
      ip = (file == null) ? null : IpCommands.findIpOfFile(project, file);
    } else if (object instanceof java.io.File) {
      ip = IpCommands.findIpOfFile(project, (java.io.File) object);
    } else {
      ip = IpCommands.findIp(project, object.toString());
      if (ip == null && object.toString().endsWith(".xci")) {
        ip = IpCommands.findIpOfFile(project, new java.io.File(object.toString()));
      }
    }
    return (ip == null) ? null : new CoreInstance(ip.handle());
  }

  /** The IP of the project, in the order of its files. */
  public List<CoreInstance> getInstances() {
    List<CoreInstance> instances = new ArrayList<>();
    DbObject project = project();
    if (project != null) {
      for (DbObject ip : IpCommands.ips(project)) {
        instances.add(new CoreInstance(ip.handle()));
      }
    }
    return instances;
  }

  /** Whether the IP that the object names has a newer version in the catalog (the lock setting aside). */
  public boolean isUpgradeable(Object object, boolean flag) {
    CoreInstance ip = findInstance(object);
    return ip != null && !IpCommands.upgradeVersion(DbObject.of(ip.getHandle())).isEmpty();
  }

  public boolean isInstanceUpgradeable(CoreInstance coreInstance, boolean flag) {
    return isUpgradeable(coreInstance, flag);
  }

  /** The versions of the catalog that the IP of the object can be upgraded to: the catalog's newer one. */
  public StringList getCompatibleVersions(Object object) {
    StringList versions = new StringList();
    CoreInstance ip = findInstance(object);
    String target = (ip == null) ? "" : IpCommands.upgradeVersion(DbObject.of(ip.getHandle()));
    if (!target.isEmpty()) {
      versions.pushBack(target);
    }
    return versions;
  }

  public ArrayList formatVersions(Object object) {
    return record().getAs(DbObject.key("formatVersions", object), ArrayList.class);
  }

  /**
   * Whether a new IP may take the name: a letter, then letters, digits and underscores, and no IP
   * of the project has it; why not goes to the messages (a StringList).
   */
  public boolean validateName(String name, Object messages) {
    String reason = "";
    if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]*")) {
      reason = "The IP name '" + name + "' must start with a letter and hold only letters, digits and underscores.";
    } else if (!isNameAvailable(name)) {
      reason = "The project has an IP named '" + name + "' already.";
    }
    if (!reason.isEmpty() && messages instanceof StringList) {
      ((StringList) messages).pushBack(reason);
    }
    return reason.isEmpty();
  }

  public String findDefinition(Object object) {
    return record().getString(DbObject.key("definition", object));
  }

  /** Whether a new IP of the project may take the name: no IP of the project has it. */
  public boolean isNameAvailable(String name) {
    DbObject project = project();
    return name != null && !name.isEmpty() && (project == null || IpCommands.findIp(project, name) == null);
  }

  /**
   * A new IP of the catalog's core, not yet in the project: the customizer shows it, the program
   * makes it in the project once the user accepts (see ipcmds.createIP).
   */
  public CoreInstance createCoreInstance(String name, IpCoreRef ipCoreRef, InstanceSpec instanceSpec, Object object1, Object object2) {
    if (ipCoreRef == null) {
      return null;
    }
    DbObject core = ipmgri.findCore(DbObject.of(ipCoreRef.getHandle()).getString("vlnvText"));
    DbObject ip = IpCommands.newInstance(record(), core, DbObject.of(ipCoreRef.getHandle()).getString("vlnvText"), name);
    record().set(DbObject.key("createCoreInstance", name), ip.handle());
    return new CoreInstance(ip.handle());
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

  /**
   * Whether a copy of an IP with the settings may be made under the name: the name may be taken by
   * a new IP (see validateName); why not goes to the messages (a StringList).
   */
  public boolean validateCopy(String name, Object messages, List<String> settings) {
    return validateName(name, messages);
  }

  /**
   * Whether the IP of the .xci file can be copied to a new IP of the name: the project has the IP
   * and the name is free; why not goes to the messages (a StringList).
   */
  public boolean copyIp(String xci, String name, Object messages) {
    DbObject project = project();
    String reason = "";
    if (project == null || IpCommands.findIpOfFile(project, new java.io.File(xci)) == null) {
      reason = "The project has no IP of the file " + xci + ".";
    } else if (!isNameAvailable(name)) {
      reason = "The project has an IP named '" + name + "' already.";
    }
    if (!reason.isEmpty() && messages instanceof StringList) {
      ((StringList) messages).pushBack(reason);
    }
    return reason.isEmpty();
  }

  /** The IP repository folders of the project (its IP_REPO_PATHS, see IpCommands). */
  public ArrayList<String> listRepositories(boolean flag) {
    return new ArrayList<>(IpCommands.repositoryPaths(project()));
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

  /** The catalog's core of the project's IP of the name; null when the project has no IP of the name. */
  public IpCoreRef findByName(String name) {
    CoreInstance ip = findInstance(name);
    return (ip == null) ? null : new IpCoreRef(ip.getRefName());
  }

  /** The IP of the project of the name (see findInstance); null for none. */
  public CoreInstance findIp(String name) {
    return findInstance(name);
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

package ui.frmwork;

import java.io.File;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.Projects;
import ui.data.containers.containersi;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.commands.IpCommands;

/**
 * Stand-in for the native design database: the native module ipcmds. The IP of the current
 * project are made, set, copied, imported, upgraded and generated through the IP of the
 * database (see IpCommands); the rest is kept in Java as the program gives it. A native object is
 * a DbObject behind a handle of NativeObjectTable.
 */
public class ipcmds {

  private static final DbObject MODULE = DbObject.create("ipcmds");

  public static void addIPtoRepo(String str, String str2) {
    MODULE.list("IPtoRepo").add(DbObject.key("item", str, str2));
  }

  public static void addInterfacetoRepo(String str, String str2) {
    MODULE.list("interfacetoRepo").add(DbObject.key("item", str, str2));
  }

  public static void clearIpCache() {
    MODULE.list("ipCache").clear();
  }

  /** Copies the IPs (the names in the string vector) of the current project to the new name NAME (see copy_ip). */
  public static void copyIP(long constraintSet, String name, String directory, long handle) {
    List<String> names = containersi.vector(handle);
    eval("copy_ip -name {" + name + "}" + ((directory == null || directory.isEmpty()) ? "" : " -dir {" + directory + "}")
        + " [get_ips {" + ((names == null || names.isEmpty()) ? "" : names.get(0)) + "}]");
  }

  /**
   * Creates the IP NAME of the catalog's core (its vlnv: vendor, library, name, version) in the
   * current project (see IpCommands.createIp); a failure is kept as the module's last error.
   */
  public static long createIP(long constraintSet, String name, String vendor, String library, String coreName, String version,
      String coreVersion) {
    DbObject project = Projects.current();
    String vlnv = coreName.contains(":") ? coreName : vendor + ":" + library + ":" + coreName + ":" + version;
    try {
      MODULE.remove("lastError");
      return (project == null) ? 0 : IpCommands.createIp(project, vlnv, name, null).handle();
    } catch (TclException e) {
      MODULE.set("lastError", e.getMessage());
      return 0;
    }
  }

  public static void deleteIPfromRepo(String str, String str2) {
    MODULE.list("IPfromRepo").remove((Object) str);
  }

  public static void deleteMultIPFromRepo(long handle, String str) {
    MODULE.list("multIPFromRepo").remove((Object) handle);
  }

  public static boolean enableIPinIPRepo(String str, String str2, boolean z) {
    MODULE.list("requests").add(DbObject.key("enableIPinIPRepo", str, str2, z));
    return MODULE.getBoolean(DbObject.key("enableIPinIPRepo", str, str2, z));
  }

  public static void guiDone(String str, String name) {
    MODULE.list("requests").add(DbObject.key("guiDone", str, name));
  }

  public static void importAndNameIP(long constraintSet, String str, String str2) {
    MODULE.list("requests").add(DbObject.key("importAndNameIP", constraintSet, str, str2));
  }

  /** The .xci files (a string vector) join the current project as its IP (see import_ip). */
  public static void importIP(long constraintSet, long stringList) {
    List<String> files = containersi.vector(stringList);
    if (files != null && !files.isEmpty()) {
      StringBuilder list = new StringBuilder();
      for (String file : files) {
        list.append(" {").append(file.replace('\\', '/')).append('}');
      }
      eval("import_ip" + list);
    }
  }

  public static void importSharedLogicFiles(String str, long stringList, String str2, boolean z) {
    MODULE.list("requests").add(DbObject.key("importSharedLogicFiles", str, stringList, str2, z));
  }

  public static void ipCacheDisable() {
    cacheOwner(0).set("ipCacheMode", "disabled");
  }

  public static void ipCacheUseGlobal(String globalRepo) {
    DbObject owner = cacheOwner(0);
    owner.set("ipCacheMode", "global");
    owner.set("ipCacheGlobalRepo", globalRepo);
  }

  public static void ipCacheUseProject() {
    cacheOwner(0).set("ipCacheMode", "project");
  }

  //======================================================================
  // The IP cache of a project: off, the project's own (<name>.cache/ip in its folder) or a
  // global repository. The setters above act on the current project, the queries on the one given
  // (the current one for handle 0); a project that never set it uses its own cache.
  //======================================================================
  private static DbObject cacheOwner(long project) {
    if (DbObject.isObject(project)) {
      return DbObject.of(project);
    }
    DbObject current = Projects.current();
    return (current != null) ? current : MODULE;
  }

  private static String cacheMode(long project) {
    String mode = cacheOwner(project).getString("ipCacheMode");
    return mode.isEmpty() ? "project" : mode;
  }

  public static boolean ipCacheIsEnabled(long project) {
    return !"disabled".equals(cacheMode(project));
  }

  public static boolean ipCacheIsProjectCache(long project) {
    return "project".equals(cacheMode(project));
  }

  /** The global repository last chosen for the project's cache ("" when none was). */
  public static String ipCacheGetGlobalRepo(long project) {
    return cacheOwner(project).getString("ipCacheGlobalRepo");
  }

  /** The folder of the project's own cache: <name>.cache/ip beside the project file. */
  public static String ipCacheProjectLocation(long project) {
    DbObject owner = cacheOwner(project);
    String directory = owner.getString("directory");
    if (directory.isEmpty()) {
      return "";
    }
    return new File(new File(directory, owner.getString("name") + ".cache"), "ip").getPath();
  }

  /** The folder that the cache writes to: the project's own, the global one, "" when it is off. */
  public static String ipCacheOutputRepo(long project) {
    String mode = cacheMode(project);
    if ("project".equals(mode)) {
      return ipCacheProjectLocation(project);
    }
    return "global".equals(mode) ? ipCacheGetGlobalRepo(project) : "";
  }

  /** Whether the cache is on and its folder can be read. */
  public static boolean ipCacheIsReadable(long project) {
    String repo = ipCacheOutputRepo(project);
    return ipCacheIsEnabled(project) && !repo.isEmpty() && new File(repo).canRead();
  }

  /**
   * Whether the global cache repository is the last of the IP repository paths (setIPRepoPaths):
   * the repository that the cache writes to was taken from that list rather than chosen apart.
   */
  public static boolean isOutputRepoImplicitLastRepoPath(long project) {
    if (!"global".equals(cacheMode(project))) {
      return false;
    }
    Object paths = MODULE.get("IPRepoPaths");
    List<String> list = (paths instanceof Number) ? containersi.vector(((Number) paths).longValue()) : null;
    if (list == null || list.isEmpty()) {
      return false;
    }
    String repo = ipCacheGetGlobalRepo(project);
    return !repo.isEmpty() && new File(list.get(list.size() - 1)).getAbsoluteFile().equals(new File(repo).getAbsoluteFile());
  }

  /** The IP of the .xci file was made in the customizer: its output products are generated. */
  public static void postGuiIPCreate(String xci) {
    DbObject project = Projects.current();
    DbObject ip = (project == null || xci == null) ? null : IpCommands.findIpOfFile(project, new File(xci));
    if (ip != null) {
      eval("generate_target all [get_files {" + ip.getString("filePath").replace('\\', '/') + "}]");
    }
  }

  /** Runs a command of the IP family in the Tcl shell, echoed in the console; its error is kept as the last error. */
  private static void eval(String command) {
    try {
      MODULE.remove("lastError");
      ui.frmwork.tcltasksi.shell().eval(command);
    } catch (TclException e) {
      MODULE.set("lastError", e.getMessage());
    }
  }

  public static void refreshRepo(String str, boolean flag) {
    MODULE.list("requests").add(DbObject.key("refreshRepo", str, flag));
  }

  /** Sets the parameters of the IP NAME of the current project back to their defaults (its name stays). */
  public static void resetIPParam(String name) {
    DbObject project = Projects.current();
    DbObject ip = (project == null) ? null : IpCommands.findIp(project, name);
    try {
      MODULE.remove("lastError");
      if (ip == null) {
        throw new TclException("the project has no IP '" + name + "'");
      }
      IpCommands.resetConfig(ip);
    } catch (TclException e) {
      MODULE.set("lastError", e.getMessage());
    }
  }

  public static void setIPLockedByUser(String str, boolean locked) {
    MODULE.set(DbObject.key("IPLockedByUser", str), locked);
  }

  /** Sets the parameter of the IP NAME of the current project (see IpCommands.setConfig). */
  public static void setIPParam(String name, String parameter, String value) {
    DbObject project = Projects.current();
    DbObject ip = (project == null) ? null : IpCommands.findIp(project, name);
    try {
      MODULE.remove("lastError");
      if (ip == null) {
        throw new TclException("the project has no IP '" + name + "'");
      }
      IpCommands.setConfig(ip, parameter, value);
    } catch (TclException e) {
      MODULE.set("lastError", e.getMessage());
    }
  }

  public static void setIPParams(String str, long stringList, long stringList2) {
    MODULE.set(DbObject.key("IPParams", str, stringList), stringList2);
  }

  /** The IP repository folders of the current project become those of the string list (see IpCommands). */
  public static void setIPRepoPaths(long stringList) {
    MODULE.set("IPRepoPaths", stringList);
    List<String> paths = containersi.vector(stringList);
    if (Projects.current() != null && paths != null) {
      IpCommands.setRepositoryPaths(Projects.current(), new java.util.ArrayList<>(paths));
    }
  }

  /** The catalog reads the IP repositories of the current project again. */
  public static void updateIPCatalog(boolean z, boolean flag) {
    MODULE.list("requests").add(DbObject.key("updateIPCatalog", z, flag));
    ui.data.coregen.ipmgri.forgetRepositories();
  }

  public static void updateStaleIPCatalog() {
    MODULE.set("updateStaleIPCatalog", true);
  }

  /**
   * Upgrades the IP of the current project to the catalog's version of its core (see
   * IpCommands.upgrade); a message of why it cannot goes to the string vector messages. True when
   * it was upgraded.
   */
  public static boolean upgradeIP(long constraintSet, String ipName, String version, long messages) {
    if (ipName == null || ipName.isEmpty()) {
      List<String> list = containersi.vector(messages);
      if (list != null) {
        list.add("No IP named for the upgrade.");
      }
      return false;
    }
    DbObject project = Projects.current();
    DbObject ip = (project == null) ? null : IpCommands.findIp(project, ipName);
    try {
      if (ip == null) {
        throw new TclException("the project has no IP '" + ipName + "'");
      }
      IpCommands.upgrade(project, ip);
      return true;
    } catch (TclException e) {
      List<String> list = containersi.vector(messages);
      if (list != null) {
        list.add(e.getMessage());
      }
      return false;
    }
  }
}

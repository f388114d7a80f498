package ui.frmwork;

import java.io.File;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.Projects;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database: the native module ipcmds. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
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

  public static void copyIP(long constraintSet, String str, String str2, long handle) {
    MODULE.list("requests").add(DbObject.key("copyIP", constraintSet, str, str2, handle));
  }

  public static long createIP(long constraintSet, String str, String str2, String str3, String str4, String str5, String str6) {
    DbObject created = DbObject.create("IP", MODULE);
    created.set("constraintSet", constraintSet);
    created.set("str", str);
    created.set("str2", str2);
    created.set("str3", str3);
    created.set("str4", str4);
    created.set("str5", str5);
    created.set("str6", str6);
    MODULE.addObject("IP", created);
    return created.handle();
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

  public static void importIP(long constraintSet, long stringList) {
    MODULE.list("requests").add(DbObject.key("importIP", constraintSet, stringList));
  }

  public static void importSharedLogicFiles(String str, long stringList, String str2, boolean z) {
    MODULE.list("requests").add(DbObject.key("importSharedLogicFiles", str, stringList, str2, z));
  }

  public static void ipCacheDisable() {
    cacheOwner(0).set("ipCacheMode", "disabled");
  }

  public static void ipCacheUseGlobal(String str) {
    DbObject owner = cacheOwner(0);
    owner.set("ipCacheMode", "global");
    owner.set("ipCacheGlobalRepo", str);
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

  public static void postGuiIPCreate(String str) {
    MODULE.list("requests").add(DbObject.key("postGuiIPCreate", str));
  }

  public static void refreshRepo(String str, boolean flag) {
    MODULE.list("requests").add(DbObject.key("refreshRepo", str, flag));
  }

  public static void resetIPParam(String str) {
    MODULE.list("requests").add(DbObject.key("resetIPParam", str));
  }

  public static void setIPLockedByUser(String str, boolean z) {
    MODULE.set(DbObject.key("IPLockedByUser", str), z);
  }

  public static void setIPParam(String str, String str2, String str3) {
    MODULE.set(DbObject.key("IPParam", str, str2), str3);
  }

  public static void setIPParams(String str, long stringList, long stringList2) {
    MODULE.set(DbObject.key("IPParams", str, stringList), stringList2);
  }

  public static void setIPRepoPaths(long stringList) {
    MODULE.set("IPRepoPaths", stringList);
  }

  public static void updateIPCatalog(boolean z, boolean flag) {
    MODULE.list("requests").add(DbObject.key("updateIPCatalog", z, flag));
  }

  public static void updateStaleIPCatalog() {
    MODULE.set("updateStaleIPCatalog", true);
  }

  /**
   * Upgrades the IP of the constraint set: kept as a request of the module; a message of why it
   * cannot go to the string vector messages. True when the upgrade is taken.
   */
  public static boolean upgradeIP(long constraintSet, String ipName, String version, long messages) {
    if (ipName == null || ipName.isEmpty()) {
      List<String> list = containersi.vector(messages);
      if (list != null) {
        list.add("No IP named for the upgrade.");
      }
      return false;
    }
    MODULE.list("requests").add(DbObject.key("upgradeIP", constraintSet, ipName, version));
    return true;
  }
}

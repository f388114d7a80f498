package ui.frmwork;

import ui.data.containers.DbObject;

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
    MODULE.list("InterfacetoRepo").add(DbObject.key("item", str, str2));
  }

  public static void clearIpCache() {
    MODULE.list("IpCache").clear();
  }

  public static void deleteIPfromRepo(String str, String str2) {
    MODULE.list("IPfromRepo").remove((Object) str);
  }

  public static boolean enableIPinIPRepo(String str, String str2, boolean z) {
    MODULE.list("requests").add(DbObject.key("enableIPinIPRepo", str, str2, z));
    return MODULE.getBoolean(DbObject.key("enableIPinIPRepo", str, str2, z));
  }

  public static void ipCacheDisable() {
    MODULE.set("ipCacheDisable", true);
  }

  public static void ipCacheUseGlobal(String str) {
    MODULE.list("requests").add(DbObject.key("ipCacheUseGlobal", str));
  }

  public static void ipCacheUseProject() {
    MODULE.set("ipCacheUseProject", true);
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

  public static void updateIPCatalog(boolean z, boolean flag) {
    MODULE.list("requests").add(DbObject.key("updateIPCatalog", z, flag));
  }

  public static void updateStaleIPCatalog() {
    MODULE.set("updateStaleIPCatalog", true);
  }
}

package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module xhubcmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class xhubcmdi {

  private static final DbObject MODULE = DbObject.create("xhubcmdi");

  public static void HSCTcXHubCommands_downloadItems(String boardStoreRepo) {
    MODULE.member("HSCTcXHubCommands").list("requests").add(DbObject.key("downloadItems", boardStoreRepo));
  }

  public static String HSCTcXHubCommands_getRepoPathStrForGuiPrefs(String exampleProjectRepo) {
    return MODULE.member("HSCTcXHubCommands").getString(DbObject.key("repoPathStrForGuiPrefs", exampleProjectRepo));
  }

  public static String HSCTcXHubCommands_getXStoreDownloadDir(String repoName) {
    return MODULE.member("HSCTcXHubCommands").getString(DbObject.key("XStoreDownloadDir", repoName));
  }

  public static void HSCTcXHubCommands_refreshCatalog(String boardStoreRepo) {
    MODULE.member("HSCTcXHubCommands").list("requests").add(DbObject.key("refreshCatalog", boardStoreRepo));
  }

  public static void HSCTcXHubCommands_setRepoPathsFromGuiPrefs(String exampleProjectRepo, String repoPaths) {
    MODULE.member("HSCTcXHubCommands").set(DbObject.key("repoPathsFromGuiPrefs", exampleProjectRepo), repoPaths);
  }
}

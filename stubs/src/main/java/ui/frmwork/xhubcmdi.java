package ui.frmwork;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.containersi;
import ui.frmwork.xhub.xhubi;

/**
 * Stand-in for the native design database: the native module xhubcmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class xhubcmdi {

  private static final DbObject MODULE = DbObject.create("xhubcmdi");

  /** The type of the event that tells of a store's refresh (the program's XHUB_XSTORE_REFRESH). */
  private static final int XHUB_XSTORE_REFRESH = 1187;

  public static void HSCTcXHubCommands_downloadItems(String boardStoreRepo) {
    MODULE.member("HSCTcXHubCommands").list("requests").add(DbObject.key("downloadItems", boardStoreRepo));
  }

  public static String HSCTcXHubCommands_getRepoPathStrForGuiPrefs(String exampleProjectRepo) {
    return MODULE.member("HSCTcXHubCommands").getString(DbObject.key("repoPathStrForGuiPrefs", exampleProjectRepo));
  }

  public static String HSCTcXHubCommands_getXStoreDownloadDir(String repoName) {
    return MODULE.member("HSCTcXHubCommands").getString(DbObject.key("XStoreDownloadDir", repoName));
  }

  /**
   * Refreshes the catalog of the store of that name: its repository's catalog is read into the
   * store's local copy (xhubi). An event XHUB_XSTORE_REFRESH about the store comes before the
   * refresh and another after it, whose first data item tells whether the refresh completed (1)
   * or failed (0).
   */
  public static void HSCTcXHubCommands_refreshCatalog(String boardStoreRepo) {
    long store = xhubi.XHubSwigIntf_getStore(boardStoreRepo);
    JavaSide.fire(XHUB_XSTORE_REFRESH, store, false, 0L);
    boolean completed = store != 0 && xhubi.XHubSwigIntf_refreshCatalog(store, 0, 0);
    JavaSide.fire(XHUB_XSTORE_REFRESH, store, true, completed ? 1L : 0L);
  }

  public static void HSCTcXHubCommands_setRepoPathsFromGuiPrefs(String exampleProjectRepo, String repoPaths) {
    MODULE.member("HSCTcXHubCommands").set(DbObject.key("repoPathsFromGuiPrefs", exampleProjectRepo), repoPaths);
  }

  /**
   * Fills the string vector with the paths of the repository: those last set for it, else those of
   * the setting from the preferences (separated by ";" or white space). False when the vector is
   * not a vector of the stand-in.
   */
  public static boolean HSCTcXHubCommands_getRepoPaths(String repo, long paths) {
    List<String> target = containersi.vector(paths);
    if (target == null) {
      return false;
    }
    DbObject commands = MODULE.member("HSCTcXHubCommands");
    String key = DbObject.key("repoPaths", repo);
    if (commands.get(key) instanceof List) {
      for (Object path : (List<?>) commands.get(key)) {
        target.add(String.valueOf(path));
      }
    } else {
      for (String path : commands.getString(DbObject.key("repoPathsFromGuiPrefs", repo)).split("[;\\s]+")) {
        if (!path.isEmpty()) {
          target.add(path);
        }
      }
    }
    return true;
  }

  /** The repository's paths become those of the string vector. */
  public static void HSCTcXHubCommands_setRepoPaths(String repo, long paths) {
    List<String> source = containersi.vector(paths);
    MODULE.member("HSCTcXHubCommands").set(DbObject.key("repoPaths", repo),
        (source == null) ? new ArrayList<String>() : new ArrayList<>(source));
  }
}

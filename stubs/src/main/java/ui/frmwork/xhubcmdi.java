package ui.frmwork;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.containersi;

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

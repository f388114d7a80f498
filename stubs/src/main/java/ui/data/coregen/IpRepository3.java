package ui.data.coregen;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.containers.Projects;
import ui.frmwork.tclshell.commands.IpCommands;

/**
 * Stand-in for the native design database: the ip repository3 objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpRepository3 extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("IpRepository3");

  public IpRepository3(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpRepository3() {
    this(DbObject.create("IpRepository3").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpRepository3");
  }

  /**
   * Whether the folder is in one of the IP repositories of the current project (its IP_REPO_PATHS);
   * with register set, a folder that none holds is added to them first.
   */
  public static boolean isRegistered(Object object, String name, boolean register) {
    DbObject project = Projects.current();
    List<String> paths = new ArrayList<>(IpCommands.repositoryPaths(project));
    java.nio.file.Path folder = java.nio.file.Paths.get(name).toAbsolutePath().normalize();
    for (String path : paths) {
      if (folder.startsWith(java.nio.file.Paths.get(path).toAbsolutePath().normalize())) {
        return true;
      }
    }
    if (!register || project == null) {
      return false;
    }
    paths.add(name);
    IpCommands.setRepositoryPaths(project, paths);
    return true;
  }

  public static List<String> getPaths(IpRepository ipRepository) {
    return STATE.strings(DbObject.key("paths", ipRepository));
  }

  public static ArrayList<String> listRepositories(IpRepository ipRepository) {
    return new ArrayList<>(DeviceData.items(STATE, DbObject.key("listRepositories", ipRepository), String.class));
  }

  public static ArrayList<String> getSearchPaths() {
    return new ArrayList<>(DeviceData.items(STATE, "searchPaths", String.class));
  }

  public static void setSearchPaths(ArrayList<String> paths) {
    DeviceData.setAll(STATE, "searchPaths", paths);
  }

  public static void setRepositoryPaths(ArrayList<String> paths) {
    STATE.set("repositoryPaths", new ArrayList<String>(paths));
  }

  public static ArrayList getRepositoryPaths() {
    return STATE.getAs("repositoryPaths", ArrayList.class);
  }

  /** The paths of the repositories, each once, as absolute normalized paths in their order. */
  public static ArrayList<String> toPathList(ArrayList<String> paths) {
    ArrayList<String> unique = new ArrayList<>();
    if (paths == null) {
      return unique;
    }
    for (String path : paths) {
      String normal = new java.io.File(path).getAbsoluteFile().toPath().normalize().toString();
      if (!unique.contains(normal)) {
        unique.add(normal);
      }
    }
    return unique;
  }
}

package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the repository config objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RepositoryConfig extends NativeObject {

  public RepositoryConfig(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RepositoryConfig() {
    this(DbObject.create("RepositoryConfig").handle());
  }

  /**
   * The object at the handle; the flag says whether the wrapper owns it.
   */
  public RepositoryConfig(long handle, boolean flag) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RepositoryConfig");
  }

  /** Sets the repository paths of the level (see RepoLevel.getID), in their order. */
  public void setRepoPaths(ui.data.common.collections.StringList paths, String level) {
    java.util.List<Object> list = record().list(DbObject.key("repoPaths", level));
    list.clear();
    for (String path : paths) {
      list.add(path);
    }
  }

  /** The repository paths of the level, in their order. */
  public java.util.List<String> getRepoPaths(String level) {
    return record().strings(DbObject.key("repoPaths", level));
  }
}

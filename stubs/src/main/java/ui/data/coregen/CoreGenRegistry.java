package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the core gen registry objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CoreGenRegistry extends NativeObject {

  public CoreGenRegistry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CoreGenRegistry() {
    this(DbObject.create("CoreGenRegistry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreGenRegistry");
  }

  private static final DbObject STATE = DbObject.create("CoreGenRegistry");

  /** The component that the repository packages (the one its entry was last updated with). */
  public static IpComponent findComponent(IpRepository2 repository) {
    long handle = STATE.getLong(DbObject.key("component", repository));
    return DbObject.isObject(handle) ? new IpComponent(handle) : null;
  }

  /**
   * Updates the repository's entry of the packaged project: its name, and whether the component is
   * to be read again.
   */
  public static void updateEntry(IpRepository2 repository, String projectName, boolean reload) {
    DbObject entry = STATE.member(DbObject.key("entry", repository));
    entry.set("projectName", projectName);
    entry.set("reload", reload);
  }
}

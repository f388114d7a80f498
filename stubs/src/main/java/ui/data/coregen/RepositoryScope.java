package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the repository scope objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RepositoryScope extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("RepositoryScope");

  public static final int OUTPUTREPO = DbObject.constant("RepositoryScope.OUTPUTREPO");

  public RepositoryScope(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RepositoryScope() {
    this(DbObject.create("RepositoryScope").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RepositoryScope");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public static RepositoryScope forScope(String name) {
    return DeviceData.object(STATE, DbObject.key("forScope", name), RepositoryScope::new);
  }
}

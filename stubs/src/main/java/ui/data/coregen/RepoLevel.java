package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the repo level objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RepoLevel extends NativeObject {

  public static final int USER = DbObject.constant("RepoLevel.USER");

  public RepoLevel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RepoLevel() {
    this(DbObject.create("RepoLevel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RepoLevel");
  }

  public String getID() {
    return record().getString("id");
  }
}

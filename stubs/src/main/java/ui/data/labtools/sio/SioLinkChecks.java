package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the sio link checks objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SioLinkChecks extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("SioLinkChecks");

  public SioLinkChecks(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SioLinkChecks() {
    this(DbObject.create("SioLinkChecks").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SioLinkChecks");
  }

  public static boolean canDeleteLink(HwSioLink hwSioLink) {
    return STATE.getBoolean(DbObject.key("canDeleteLink", hwSioLink));
  }
}

package ui.data.coregen;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip catalog utils objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpCatalogUtils extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("IpCatalogUtils");

  public IpCatalogUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpCatalogUtils() {
    this(DbObject.create("IpCatalogUtils").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpCatalogUtils");
  }

  public static List<String> getUserRepoPaths() {
    return STATE.strings("userRepoPaths");
  }
}

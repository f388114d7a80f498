package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the design objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Design extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("Design");

  public Design(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Design() {
    this(DbObject.create("Design").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Design");
  }

  public boolean isClosed() {
    return record().getBoolean("closed");
  }

  public String getRootCell() {
    return record().getString("rootCell");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getRootContainer() {
    return record().getString("rootContainer");
  }

  public static String getPath(Object object) {
    return STATE.getString(DbObject.key("path", object));
  }

  public static String getPath(Net net) {
    return STATE.getString(DbObject.key("path", net));
  }

  public static String getPath(InterfacePort interfacePort) {
    return STATE.getString(DbObject.key("path", interfacePort));
  }

  public static String getPath(Bus bus) {
    return STATE.getString(DbObject.key("path", bus));
  }

  public static String getPath(AddrBlock addrBlock) {
    return STATE.getString(DbObject.key("path", addrBlock));
  }

  public static String getPath(AddrSegment addrSegment) {
    return STATE.getString(DbObject.key("path", addrSegment));
  }

  public boolean isValidated() {
    return record().getBoolean("validated");
  }

  public BlockContainer getContainerOf(Object object) {
    return DeviceData.object(record(), DbObject.key("containerOf", object), BlockContainer::new);
  }

  public void updateParam(String name) {
    record().list("requests").add(DbObject.key("updateParam", name));
  }

  public String getColorProvider() {
    return record().getString("colorProvider");
  }

  @Override
  public String toString() {
    return getName();
  }
}

package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the port map objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class PortMap extends NativeObject {

  public PortMap(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PortMap() {
    this(DbObject.create("PortMap").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortMap");
  }

  /** The map of the attribute of the port elements (the column of the bus table) of the name. */
  public static PortMap forAttribute(String attribute) {
    DbObject map = DbObject.create("PortMap");
    map.set("attribute", attribute);
    return new PortMap(map.handle());
  }

  public String getAttribute() {
    return record().getString("attribute");
  }

  /** The value of the attribute of the element; "" when it has none. */
  public String getValue(PortElement element) {
    return DbObject.at(element.getHandle(), "PortElement").getString(getAttribute());
  }

  /** Sets the value of the attribute of the element. */
  public void setValue(PortElement element, String value) {
    DbObject.at(element.getHandle(), "PortElement").set(getAttribute(), value);
  }
}

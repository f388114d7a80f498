package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the link objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Link extends NativeObject implements DataObject {

  public Link(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Link() {
    this(DbObject.create("Link").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Link");
  }

  public Object getCell() {
    return record().getAs("cell", Object.class);
  }

  public Net getNet() {
    return DeviceData.object(record(), "net", Net::new);
  }

  public DataObject getOwner() {
    return record().getAs("owner", DataObject.class);
  }
}

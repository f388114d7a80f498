package ui.data.device.packagepin;

import ui.data.addr.PinIterator;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the pin byte group objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PinByteGroup extends NativeObject implements DataObject {

  public PinByteGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PinByteGroup() {
    this(DbObject.create("PinByteGroup").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PinByteGroup");
  }

  public String getNative() {
    return record().getString("native");
  }

  public String getName() {
    return record().getString("name");
  }

  /** A new iterator over the package pins of the byte group (its list "pins"). */
  public PinIterator pinIterator() {
    return new PinIterator(record().createIterator("pins"));
  }

  @Override
  public String toString() {
    return getName();
  }
}

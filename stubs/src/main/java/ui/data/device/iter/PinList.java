package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pin list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class PinList extends NativeObject implements Iterable<ui.data.device.packaging.PackagePin> {

  public PinList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PinList() {
    this(DbObject.create("PinList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PinList");
  }

  /** The signals of the pins, in their order. */
  public ui.data.signal.SignalIterator signalIterator() {
    return new ui.data.signal.SignalIterator(DbObject.iteratorOver(record().list("signals")));
  }

  /** The pins of the list (its "items"), in their order. */
  @Override
  public java.util.Iterator<ui.data.device.packaging.PackagePin> iterator() {
    return ui.data.device.DeviceData.objects(record(), "items", ui.data.device.packaging.PackagePin::new).iterator();
  }
}

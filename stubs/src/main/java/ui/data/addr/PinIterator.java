package ui.data.addr;

import ui.data.ahier.HierPin;
import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over handles of the database, the nets of
 * a block design (nextNet) or pins (nextPin: package pins of a device or pins of a netlist). The parent is the wrapper of the collection that it
 * walks, kept alive while the iterator is.
 */
public class PinIterator extends NativeIterator {

  public PinIterator(long handle, NativeHandle parent) {
    super(handle, parent);
  }

  public PinIterator(long handle) {
    this(handle, null);
  }

  /** The next net of a block design. */
  public Net nextNet() {
    return new Net(DbObject.asLong(super.next()));
  }

  /**
   * The next pin: a package pin of the device, or a pin of the netlist, as the database object
   * (its kind) says; a Java object kept as an item is given as it is.
   */
  @SuppressWarnings("unchecked")
  public <P> P nextPin() {
    Object item = super.next();
    if (item == null || !(item instanceof Number)) {
      return (P) item;
    }
    long handle = DbObject.asLong(item);
    DbObject object = DbObject.isObject(handle) ? DbObject.of(handle) : null;
    if (object != null && "PackagePin".equals(object.kind())) {
      return (P) new ui.data.device.pins.DeviceConstraint(handle);
    }
    return (P) new HierPin(handle);
  }
}

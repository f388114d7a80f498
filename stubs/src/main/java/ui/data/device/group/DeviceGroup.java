package ui.data.device.group;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.pins.DeviceConstraint;

/**
 * Stand-in for the native design database: the device group objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceGroup extends NativeObject implements Iterable<DeviceConstraint> {

  public DeviceGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceGroup() {
    this(DbObject.create("DeviceGroup").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public DeviceGroup(Collection<DeviceConstraint> collection) {
    this(DbObject.create("DeviceGroup").handle());
    DeviceData.setAll(record(), "items", collection);
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public DeviceGroup(DeviceConstraint deviceConstraint) {
    this(DbObject.create("DeviceGroup").handle());
    DeviceData.set(record(), "deviceConstraint", deviceConstraint);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceGroup");
  }

  /** The pins of the group (its "items"), in their order. */
  @Override
  public java.util.Iterator<DeviceConstraint> iterator() {
    return ui.data.device.DeviceData.objects(record(), "items", DeviceConstraint::new).iterator();
  }
}

package ui.data.signal;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.packaging.PackagePin;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: a byte group of the package, the package pins of one
 * byte of a memory interface (the handles of its list "pins"). It keeps in Java what the program
 * gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class ByteGroup extends NativeObject implements DataObject {

  public ByteGroup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ByteGroup");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The name by which the native planner knows the byte group. */
  public String getNative() {
    return getName();
  }

  /** The package pins of the byte, in order. */
  public List<PackagePin> getPins() {
    List<PackagePin> pins = new ArrayList<>();
    for (Object pin : record().list("pins")) {
      pins.add(new PackagePin(DbObject.asLong(pin)));
    }
    return pins;
  }

  /** The constraints of the byte group (its list "constraints", handles), in order. */
  public List<ui.data.device.bytegroup.ByteGroupConstraint> getConstraints() {
    List<ui.data.device.bytegroup.ByteGroupConstraint> constraints = new ArrayList<>();
    for (Object constraint : record().list("constraints")) {
      constraints.add(new ui.data.device.bytegroup.ByteGroupConstraint(DbObject.asLong(constraint)));
    }
    return constraints;
  }
}

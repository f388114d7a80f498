package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the type of an I/O bank or of a termination of the
 * device, a native object behind its handle. The database's named types are the constants, in
 * the order values gives them; a type read from the database (an off-chip termination, a bank's
 * type) wraps its object, named by its "name" value.
 */
public class DeviceType extends NativeObject {

  public static final DeviceType NONE = named("NONE");
  public static final DeviceType HIGH_PERFORMANCE = named("HIGH_PERFORMANCE");
  public static final DeviceType HIGH_RANGE = named("HIGH_RANGE");
  public static final DeviceType HIGH_DENSITY = named("HIGH_DENSITY");
  public static final DeviceType OTHER = named("OTHER");

  private static final DeviceType[] VALUES = {NONE, HIGH_PERFORMANCE, HIGH_RANGE, HIGH_DENSITY, OTHER};

  public DeviceType(long handle) {
    super(handle);
  }

  private static DeviceType named(String name) {
    DbObject type = DbObject.create("DeviceType");
    type.set("name", name);
    return new DeviceType(type.handle());
  }

  /** The named types, in their order. */
  public static DeviceType[] values() {
    return VALUES.clone();
  }

  /** The named type of the name, case aside; OTHER for a name that none has, NONE for none. */
  public static DeviceType valueOf(String name) {
    if (name == null || name.trim().isEmpty()) {
      return NONE;
    }
    for (DeviceType type : VALUES) {
      if (type.getName().equalsIgnoreCase(name.trim().replace(' ', '_'))) {
        return type;
      }
    }
    return OTHER;
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceType");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public boolean equals(Object other) {
    return (other instanceof DeviceType) && ((DeviceType) other).getName().equals(getName());
  }

  @Override
  public int hashCode() {
    return getName().hashCode();
  }

  @Override
  public String toString() {
    return getName();
  }
}

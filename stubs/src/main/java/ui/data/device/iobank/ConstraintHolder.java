package ui.data.device.iobank;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.DeviceType;
import ui.data.prefs.DataObject;
import ui.data.timing.clockconstr.Constraint;
import ui.utils.Mode;

/**
 * Stand-in for the native design database: the constraint holder objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConstraintHolder extends NativeObject implements DataObject {

  public ConstraintHolder(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConstraintHolder() {
    this(DbObject.create("ConstraintHolder").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConstraintHolder");
  }

  public Mode getMode() {
    return record().getAs("mode", Mode.class);
  }

  public String getTarget() {
    return record().getString("target");
  }

  public int getId() {
    return record().getInt("id");
  }

  public String getName() {
    return record().getString("name");
  }

  public List<Constraint> getConstraints() {
    return DeviceData.items(record(), "constraints", Constraint.class);
  }

  public List<String> getPins() {
    return record().strings("pins");
  }

  public DeviceType getDeviceType() {
    return DeviceData.object(record(), "deviceType", DeviceType::new);
  }

  public List<String> getSiteObjects() {
    return record().strings("siteObjects");
  }

  @Override
  public String toString() {
    return getName();
  }
}

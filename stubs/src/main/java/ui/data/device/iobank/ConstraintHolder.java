package ui.data.device.iobank;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.DeviceType;
import ui.data.device.io.IOBank;
import ui.data.prefs.DataObject;
import ui.data.timing.clockconstr.Constraint;
import ui.data.device.io.ConstraintMode;

/**
 * Stand-in for the native design database: the constraint holder objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. A constraint holder (the bank that holds the constraints of its
 * pins) is the device's view of an I/O bank (IOBank), as a device constraint is of a package pin.
 */
public class ConstraintHolder extends IOBank implements DataObject {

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

  /** The mode of the bank's byte lanes (kept under "mode"); null when it has none. */
  public ConstraintMode getMode() {
    return DeviceData.constant(record(), "mode", ConstraintMode.class);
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

  /** The pin constraints that the holder holds (its "constraints"). */
  public List<ui.data.device.pins.DeviceConstraint> getConstraints() {
    return DeviceData.objects(record(), "constraints", ui.data.device.pins.DeviceConstraint::new);
  }

  /** The package pins of the holder (its "pins"). */
  public List<ui.data.device.pins.DeviceConstraint> getPins() {
    return DeviceData.objects(record(), "pins", ui.data.device.pins.DeviceConstraint::new);
  }

  /** The byte groups of the bank (its "byteGroups"): the byte lanes of its pins. */
  public List<ui.data.device.packagepin.PinByteGroup> getByteGroups() {
    return DeviceData.objects(record(), "byteGroups", ui.data.device.packagepin.PinByteGroup::new);
  }

  public DeviceType getDeviceType() {
    return DeviceData.object(record(), "deviceType", DeviceType::new);
  }

  /** The objects of the bank's sites: its package pins. */
  public List<ui.data.prefs.DataObject> getSiteObjects() {
    return new java.util.ArrayList<ui.data.prefs.DataObject>(getPins());
  }

  /** The sites of the bank's package pins, in their order (the pins know their sites in the part). */
  public List<ui.data.device.site.DeviceSite> getSites(ui.data.device.part.Part part, ui.data.device.model.DeviceModel model) {
    List<ui.data.device.site.DeviceSite> sites = new java.util.ArrayList<>();
    for (ui.data.device.pins.DeviceConstraint pin : getPins()) {
      if (pin.getSite() != null) {
        sites.add(pin.getSite());
      }
    }
    return sites;
  }

  @Override
  public String toString() {
    return getName();
  }
}

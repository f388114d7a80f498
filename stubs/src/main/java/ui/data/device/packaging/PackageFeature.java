package ui.data.device.packaging;

import java.util.List;

import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.pins.DeviceConstraint;

/**
 * Stand-in for the native design database: the package feature values of the database.
 */
public enum PackageFeature {

  CONFIG,
  CLOCK,
  VOLTAGE,
  SYS_MON,
  XADC,
  GIGABIT_IO,
  MCB,
  PCI;

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("PackageFeature");

  public static List<PackageFeature> getFeatures(Object object) {
    return DeviceData.items(STATE, DbObject.key("features", object), PackageFeature.class);
  }

  public String getValue(DeviceConstraint deviceConstraint, Object object) {
    return STATE.getString(DbObject.key("value", name(), deviceConstraint, object));
  }
}

package ui.data.device.pins;

import java.util.List;

import ui.data.addr.PinIterator;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.bel.Bel;
import ui.data.device.io.IoSignalType;
import ui.data.device.io.IoStandard;
import ui.data.device.iobank.IoBank;
import ui.data.device.iter.IoStandardIterator;
import ui.data.device.packaging.PackagePin;
import ui.data.device.site.Site;

/**
 * Stand-in for the native design database: the package model objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PackageModel extends NativeObject {

  public PackageModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PackageModel() {
    this(DbObject.create("PackageModel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PackageModel");
  }

  public PackagePin getPin(Site site) {
    return DeviceData.object(record(), DbObject.key("pin", site), PackagePin::new);
  }

  public PackagePin getPin(Bel bel) {
    return DeviceData.object(record(), DbObject.key("pin", bel), PackagePin::new);
  }

  public List<String> getPins(Site site) {
    return record().strings(DbObject.key("pins", site));
  }

  public boolean isVirtual() {
    return record().getBoolean("virtual");
  }

  /** The I/O standards of the device (its "ioStandards"), in their order. */
  public IoStandardIterator ioStandardIterator() {
    return new IoStandardIterator(DbObject.iteratorOver(record().list("ioStandards")));
  }

  public boolean isAllowed(IoStandard ioStandard, IoBank ioBank) {
    return record().getBoolean(DbObject.key("allowed", ioStandard, ioBank));
  }

  public IoStandard getDefaultIoStandard(IoSignalType ioSignalType) {
    return DeviceData.object(record(), DbObject.key("defaultIoStandard", ioSignalType), IoStandard::new);
  }

  public List<String> getSupportedInputTerms() {
    return record().strings("supportedInputTerms");
  }

  public List<String> getSupportedOutputTerms() {
    return record().strings("supportedOutputTerms");
  }

  public PinIterator pinIterator() {
    return record().getAs("pinIterator", PinIterator.class);
  }

  /** The package pins (the device's "pins") with the sites bonded to them. */
  public java.util.Map<DeviceConstraint, Object> getConstraintMap() {
    java.util.Map<DeviceConstraint, Object> map = new java.util.LinkedHashMap<>();
    for (DeviceConstraint pin : DeviceData.objects(record(), "pins", DeviceConstraint::new)) {
      map.put(pin, record().get(DbObject.key("site", pin)));
    }
    return map;
  }

  /** The package pin bonded to the site; null when it has none. */
  public DeviceConstraint getPackagePin(ui.data.device.site.DeviceSite site) {
    return DeviceData.object(record(), DbObject.key("packagePin", site), DeviceConstraint::new);
  }
}

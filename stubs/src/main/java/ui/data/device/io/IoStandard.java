package ui.data.device.io;

import ui.data.common.NativeObject;
import ui.data.device.Device;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the io standard.
 */
public class IoStandard extends NativeObject {

  public IoStandard(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IoStandard() {
    super(NativeRecord.create("IO_STANDARD"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isDifferential() {
    return data().getBoolean("DIFFERENTIAL");
  }

  public boolean hasBankNumber() {
    return data().getBoolean("HAS_BANK_NUMBER");
  }

  public int getBankNumber() {
    return data().getInt("BANK_NUMBER");
  }

  public double getBankVoltage() {
    return data().getDouble("BANK_VOLTAGE");
  }

  public boolean hasDefaultDrive() {
    return data().getBoolean("HAS_DEFAULT_DRIVE");
  }

  public String getDefaultDrive() {
    return data().getString("DEFAULT_DRIVE");
  }

  public boolean supportsDrive(Integer number) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("SUPPORTS_DRIVE");
  }

  public boolean supportsSlew(Device device) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("SUPPORTS_SLEW");
  }

  public String getDefaultSlew() {
    return data().getString("DEFAULT_SLEW");
  }

  public String slewIterator() {
    return data().getString("SLEW_ITERATOR");
  }

  public String getDefaultPull() {
    return data().getString("DEFAULT_PULL");
  }

  public boolean hasVcc() {
    return data().getBoolean("HAS_VCC");
  }

  public String getVcc() {
    return data().getString("VCC");
  }

  public String getDriveSet() {
    return data().getString("DRIVE_SET");
  }

  public String getName() {
    return data().getString("NAME");
  }
}

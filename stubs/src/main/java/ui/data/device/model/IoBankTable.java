package ui.data.device.model;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.iobank.IoBank;

/**
 * Stand-in for the native design database: the I/O banks of a device, in the order of their
 * indices ("banks"), and the ids of the banks that are locked ("lockedBanks").
 */
public class IoBankTable extends NativeObject {

  public IoBankTable(long handle) {
    super(handle);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "IoBankTable");
  }

  /** The bank at the index; null past the last. */
  public IoBank getBank(int index) {
    List<IoBank> banks = DeviceData.objects(record(), "banks", IoBank::new);
    return (index >= 0 && index < banks.size()) ? banks.get(index) : null;
  }

  public int getBankCount() {
    return record().list("banks").size();
  }

  /** Whether the bank of the id is locked (its I/O standard and voltage may not change). */
  public boolean isLocked(int id) {
    for (Object locked : record().list("lockedBanks")) {
      if (DbObject.asInt(locked) == id) {
        return true;
      }
    }
    return false;
  }
}

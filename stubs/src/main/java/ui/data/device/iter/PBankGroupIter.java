package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the pbank group iter.
 */
public class PBankGroupIter extends NativeObject {

  public PBankGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PBankGroupIter() {
    super(NativeRecord.create("P_BANK_GROUP_ITER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public String getPBankGroup() {
    return data().getString("P_BANK_GROUP");
  }
}

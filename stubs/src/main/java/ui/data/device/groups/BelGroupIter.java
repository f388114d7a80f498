package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the bel group iter.
 */
public class BelGroupIter extends NativeObject {

  public BelGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BelGroupIter() {
    super(NativeRecord.create("BEL_GROUP_ITER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public String getBelGroup() {
    return data().getString("BEL_GROUP");
  }
}

package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the debug probe iter.
 */
public class DebugProbeIter extends NativeObject {

  public DebugProbeIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DebugProbeIter() {
    super(NativeRecord.create("DEBUG_PROBE_ITER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public String nextProbe() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return data().getRecords("ITEMS").get(position).getString("NAME");
  }
}

package ui.data.chipscope;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the probe list.
 */
public class ProbeList extends NativeObject {

  public ProbeList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ProbeList() {
    super(NativeRecord.create("PROBE_LIST"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public ProbeList(ArrayList<ChipscopeProbe> arrayList) {
    super(NativeRecord.create("PROBE_LIST"));
    data().setAll("ITEMS", arrayList);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }
}

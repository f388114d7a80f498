package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the tcl session.
 */
public class TclSession extends NativeObject {

  public TclSession(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public TclSession() {
    super(NativeRecord.create("TCL_SESSION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(LinkedProbe linkedProbe) {
    data().addObject("ITEMS", linkedProbe);
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }
}

package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the axi clock list.
 */
public class AxiClockList extends NativeObject {

  public AxiClockList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public AxiClockList() {
    super(NativeRecord.create("AXI_CLOCK_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(InterfacePort interfacePort) {
    data().addObject("ITEMS", interfacePort);
  }
}

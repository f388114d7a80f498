package ui.data.bd;

import ui.data.addr.Bridge;
import ui.data.addr.DesignItem;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the design.
 */
public class Design extends NativeObject {

  public Design(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Design() {
    super(NativeRecord.create("DESIGN"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isClosed() {
    return data().getBoolean("CLOSED");
  }

  public String getRootCell() {
    return data().getString("ROOT_CELL");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getRootContainer() {
    return data().getString("ROOT_CONTAINER");
  }

  public String getPath(DesignItem designItem) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PATH");
  }

  public String getPath(Net net) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PATH");
  }

  public String getPath(Bridge bridge) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PATH");
  }

  public String getPath(InterfacePort interfacePort) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PATH");
  }

  public String getPath(Bus bus) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PATH");
  }

  public String getPath(AddrBlock addrBlock) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PATH");
  }

  public String getPath(AddrSegment addrSegment) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PATH");
  }

  public boolean isValidated() {
    return data().getBoolean("VALIDATED");
  }

  public String getContainerOf(DataObject dataObject) {
    // The value that the program set; the arguments do not select it.
    return data().getString("CONTAINER_OF");
  }
}

package ui.data.chipscope;

import java.util.List;

import ui.data.bd.Net;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the debug port.
 */
public class DebugPort extends NativeObject {

  public DebugPort(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DebugPort() {
    super(NativeRecord.create("DEBUG_PORT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getWidth() {
    return data().getInt("WIDTH");
  }

  public boolean isInput() {
    return data().getBoolean("INPUT");
  }

  public boolean isOutput() {
    return data().getBoolean("OUTPUT");
  }

  public List<Net> getNets() {
    return data().wrapAll("NETS", Net::new);
  }

  public String getCore() {
    return data().getString("CORE");
  }

  public String iterator() {
    return data().getString("ITERATOR");
  }

  public boolean canDelete() {
    return data().getBoolean("CAN_DELETE");
  }

  public String getPortSpec() {
    return data().getString("PORT_SPEC");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getConnectedTotal(int index) {
    // The value that the program set; the arguments do not select it.
    return data().getString("CONNECTED_TOTAL");
  }
}

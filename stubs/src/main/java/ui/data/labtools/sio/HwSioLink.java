package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hw sio link.
 */
public class HwSioLink extends NativeObject implements DataObject {

  public HwSioLink(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSioLink() {
    super(NativeRecord.create("HW_SIO_LINK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getLinkState() {
    return data().getString("LINK_STATE");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getLinkGroup() {
    return data().getString("LINK_GROUP");
  }

  public String getTx() {
    return data().getString("TX");
  }

  public String getRx() {
    return data().getString("RX");
  }
}

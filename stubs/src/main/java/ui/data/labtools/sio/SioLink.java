package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the sio link.
 */
public class SioLink extends NativeObject implements DataObject {

  public SioLink(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SioLink() {
    super(NativeRecord.create("SIO_LINK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getChannel() {
    return data().getString("CHANNEL");
  }

  public String getEndpoint() {
    return data().getString("ENDPOINT");
  }
}

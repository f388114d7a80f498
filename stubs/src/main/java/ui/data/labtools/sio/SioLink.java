package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the sio link objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class SioLink extends NativeObject implements DataObject {

  public SioLink(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SioLink() {
    this(DbObject.create("SioLink").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SioLink");
  }

  /** The channel that the link runs on; null when none. */
  public SioChannel getChannel() {
    return ui.data.device.DeviceData.object(record(), "channel", SioChannel::new);
  }

  /** The object at the far end of the link (kept under "endpoint"); null when none. */
  public ui.data.prefs.DataObject getEndpoint() {
    return record().getAs("endpoint", ui.data.prefs.DataObject.class);
  }
}

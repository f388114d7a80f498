package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.track.PinTrack;

/**
 * Stand-in for the native design database: the track iterator objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TrackIterator extends NativeObject {

  public TrackIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public TrackIterator() {
    this(DbObject.create("TrackIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TrackIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public PinTrack nextTrack() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new PinTrack(handle);
  }
}

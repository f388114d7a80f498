package ui.data.common.collections;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the waveform iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class WaveformIterator extends NativeObject {

  public WaveformIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "WaveformIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The time of the next edge of the waveform. */
  public Double next() {
    return DbObject.asDouble(record().next());
  }
}

package ui.data.common.collections;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the waveform objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Waveform extends NativeObject {

  public Waveform(long handle) {
    super(handle);
  }

  public Waveform(long waveformHandle, boolean flag) {
    this(waveformHandle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Waveform");
  }

  public WaveformIterator edgeIterator() {
    record().list("requests").add(DbObject.key("edgeIterator"));
    return new WaveformIterator(record().memberHandle("edgeIterator"));
  }
}

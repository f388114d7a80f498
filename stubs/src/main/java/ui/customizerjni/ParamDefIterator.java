package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the param def iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ParamDefIterator extends NativeObject {

  public ParamDefIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamDefIterator() {
    this(DbObject.create("ParamDefIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamDefIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public ParamDef nextDef() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ParamDef(handle);
  }

  public ParamDef next() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ParamDef(handle);
  }
}

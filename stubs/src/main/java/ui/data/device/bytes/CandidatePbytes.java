package ui.data.device.bytes;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the candidate pbytes objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CandidatePbytes extends NativeObject {

  public CandidatePbytes(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CandidatePbytes() {
    this(DbObject.create("CandidatePbytes").handle());
  }

  /**
   * The object at the handle; the flag says whether the wrapper owns it.
   */
  public CandidatePbytes(long handle, boolean flag) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CandidatePbytes");
  }

  public List<Object> createList() {
    return DeviceData.items(record(), "createList", Object.class);
  }
}

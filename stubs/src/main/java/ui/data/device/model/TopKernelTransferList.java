package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the top kernel transfer list objects of the database.
 * It keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class TopKernelTransferList extends NativeObject {

  public TopKernelTransferList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public TopKernelTransferList() {
    this(DbObject.create("TopKernelTransferList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TopKernelTransferList");
  }
}

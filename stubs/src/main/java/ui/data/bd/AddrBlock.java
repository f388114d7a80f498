package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the addr block objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrBlock extends NativeObject {

  public AddrBlock(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public AddrBlock() {
    this(DbObject.create("AddrBlock").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrBlock");
  }
}

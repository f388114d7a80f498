package ui.data.coregen;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the core gen sub block objects of the database (a
 * block of a packaged component inside another block). It keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class CoreGenSubBlock extends CoreGenBlock {

  public CoreGenSubBlock(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CoreGenSubBlock() {
    this(DbObject.create("CoreGenSubBlock").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreGenSubBlock");
  }
}

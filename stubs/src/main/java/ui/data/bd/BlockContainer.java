package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the block container objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BlockContainer extends NativeObject {

  public BlockContainer(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BlockContainer() {
    this(DbObject.create("BlockContainer").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BlockContainer");
  }

  public String getContainerHandle() {
    return record().getString("containerHandle");
  }

  public String getParentContainer() {
    return record().getString("parentContainer");
  }
}

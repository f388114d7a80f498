package ui.data.xgd.table.data.block;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the block ref objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BlockRef extends NativeObject {

  public BlockRef(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BlockRef");
  }

  /** The index of the block that the reference names, in the document's blocks ("blockIndex"). */
  public int getBlockIndex() {
    return record().getInt("blockIndex");
  }
}

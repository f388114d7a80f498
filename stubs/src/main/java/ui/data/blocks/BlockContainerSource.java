package ui.data.blocks;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.BlockDesign;

/**
 * Stand-in for the native design database: the block container source objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BlockContainerSource extends NativeObject {

  public BlockContainerSource(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BlockContainerSource");
  }

  public BlockDesign getBlockDesign() {
    return record().getAs("blockDesign", BlockDesign.class);
  }
}

package ui.data.block;

import ui.data.addr.DesignItem;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the block core instance objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. It is a core instance of the database (see CoreInstance).
 */
public class BlockCoreInstance extends ui.data.coregen.CoreInstance {

  public BlockCoreInstance(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BlockCoreInstance");
  }

  public DesignItem getDesignItem() {
    return new DesignItem(record().memberHandle("designItem"));
  }
}

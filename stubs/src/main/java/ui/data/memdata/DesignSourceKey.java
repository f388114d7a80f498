package ui.data.memdata;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.BlockDesign;

/**
 * Stand-in for the native design database: the design source key objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignSourceKey extends NativeObject {

  public DesignSourceKey(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignSourceKey");
  }

  public BlockDesign getElf() {
    return record().getAs("elf", BlockDesign.class);
  }
}

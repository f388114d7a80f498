package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the addr space base objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrSpaceBase extends NativeObject {

  public AddrSpaceBase(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSpaceBase");
  }

  public Link2 getSourceBif() {
    return new Link2(record().memberHandle("sourceBif"));
  }

  public Link2 getTargetBif() {
    return new Link2(record().memberHandle("targetBif"));
  }
}

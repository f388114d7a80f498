package ui.data.addrmap;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the addr mapping objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrMapping extends NativeObject {

  public AddrMapping(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrMapping");
  }

  /** The range that the mapping maps ("mappedRange"); null for none. */
  public MappedRange getMappedRange() {
    long range = record().getHandle("mappedRange");
    return (range != 0) ? new MappedRange(range) : null;
  }
}

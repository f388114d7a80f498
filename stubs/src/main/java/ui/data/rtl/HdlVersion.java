package ui.data.rtl;

import java.util.Comparator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hdl version objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HdlVersion extends NativeObject {

  public static final HdlVersion VHDL_2008 = new HdlVersion(DbObject.create("VHDL_2008").handle());

  public HdlVersion(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HdlVersion");
  }
}

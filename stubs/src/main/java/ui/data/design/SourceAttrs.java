package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the source attrs objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SourceAttrs extends NativeObject {

  public SourceAttrs(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SourceAttrs");
  }

  /** The kinds of XDC file: constraints of the design, or of its debug cores. */
  public static int get_HDDASrcAttrs_XdcType_XDC() {
    return DbObject.constant("HDDASrcAttrs_XdcType_XDC");
  }

  public static int get_HDDASrcAttrs_XdcType_XDC_DEBUG() {
    return DbObject.constant("HDDASrcAttrs_XdcType_XDC_DEBUG");
  }

  /** The kind of the XDC file ("xdcType", a kind above); that of design constraints when unset. */
  public int getXdcType() {
    return record().has("xdcType") ? record().getInt("xdcType") : get_HDDASrcAttrs_XdcType_XDC();
  }
}

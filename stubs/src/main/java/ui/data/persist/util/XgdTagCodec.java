package ui.data.persist.util;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.persist.xgd.XgdTag;

/**
 * Stand-in for the native design database: the xgd tag codec objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class XgdTagCodec extends NativeObject {

  private static final DbObject STATE = DbObject.create("XgdTagCodec");

  public XgdTagCodec(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XgdTagCodec");
  }

  public static int toXgdTag(XgdTag xgd_bel_pin, int index) {
    STATE.list("requests").add(DbObject.key("toXgdTag", xgd_bel_pin, index));
    return STATE.getInt(DbObject.key("toXgdTag", xgd_bel_pin, index));
  }
}

package ui.data.fed;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the route status codec objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RouteStatusCodec extends NativeObject {

  private static final DbObject STATE = DbObject.create("RouteStatusCodec");

  public RouteStatusCodec(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RouteStatusCodec");
  }

  public static byte[] decode(String status) {
    STATE.list("requests").add(DbObject.key("decode", status));
    return STATE.getAs(DbObject.key("decode", status), byte[].class);
  }
}

package ui.data.common.codec;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module b64. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class b64 {

  private static final DbObject MODULE = DbObject.create("b64");

  public static byte[] decode(String data) {
    MODULE.list("requests").add(DbObject.key("decode", data));
    return MODULE.getAs(DbObject.key("decode", data), byte[].class);
  }
}

package ui.data.common.codec;

import java.io.ByteArrayInputStream;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the byte codec objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ByteCodec extends NativeObject {

  private static final DbObject STATE = DbObject.create("ByteCodec");

  public ByteCodec(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ByteCodec");
  }

  public static byte[] decode(String message) {
    STATE.list("requests").add(DbObject.key("decode", message));
    return STATE.getAs(DbObject.key("decode", message), byte[].class);
  }

  public static ByteArrayInputStream decodeToStream(String s) {
    STATE.list("requests").add(DbObject.key("decodeToStream", s));
    return STATE.getAs(DbObject.key("decodeToStream", s), ByteArrayInputStream.class);
  }

  public static String encode(Object prefsBuilder) {
    STATE.list("requests").add(DbObject.key("encode", prefsBuilder));
    return STATE.getString(DbObject.key("encode", prefsBuilder));
  }

  public static ByteArrayInputStream toInputStream(byte[] data) {
    STATE.list("requests").add(DbObject.key("toInputStream", data));
    return STATE.getAs(DbObject.key("toInputStream", data), ByteArrayInputStream.class);
  }

  public static ByteArrayInputStream toStream(byte[] b) {
    STATE.list("requests").add(DbObject.key("toStream", b));
    return STATE.getAs(DbObject.key("toStream", b), ByteArrayInputStream.class);
  }
}

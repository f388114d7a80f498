package ui.data.common.codec;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: how the database passes the bytes of a protobuf
 * message in a string. Each char of the string is one byte (ISO-8859-1), so the mapping is
 * lossless both ways. The strings that the native side makes end with a terminating byte (the
 * readers drop the last byte); encode adds none.
 */
public class ByteCodec extends NativeObject {

  public ByteCodec(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ByteCodec");
  }

  /** The bytes of the string; none for null. */
  public static byte[] decode(String message) {
    return (message == null) ? new byte[0] : message.getBytes(StandardCharsets.ISO_8859_1);
  }

  public static ByteArrayInputStream decodeToStream(String s) {
    return new ByteArrayInputStream(decode(s));
  }

  /** The string of the bytes of a message (a protobuf message or builder, or bytes). */
  public static String encode(Object message) {
    return new String(bytesOf(message), StandardCharsets.ISO_8859_1);
  }

  /** The string of the bytes with the terminating byte that the native strings carry. */
  public static String encodeTerminated(byte[] bytes) {
    byte[] terminated = java.util.Arrays.copyOf(bytes, bytes.length + 1);
    return new String(terminated, StandardCharsets.ISO_8859_1);
  }

  private static byte[] bytesOf(Object message) {
    if (message == null) {
      return new byte[0];
    }
    if (message instanceof byte[]) {
      return (byte[]) message;
    }
    if (message instanceof com.google.protobuf.MessageLite) {
      return ((com.google.protobuf.MessageLite) message).toByteArray();
    }
    if (message instanceof com.google.protobuf.MessageLite.Builder) {
      return ((com.google.protobuf.MessageLite.Builder) message).build().toByteArray();
    }
    return String.valueOf(message).getBytes(StandardCharsets.ISO_8859_1);
  }

  public static ByteArrayInputStream toInputStream(byte[] data) {
    return new ByteArrayInputStream((data == null) ? new byte[0] : data);
  }

  public static ByteArrayInputStream toStream(byte[] b) {
    return toInputStream(b);
  }
}

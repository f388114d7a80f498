package ui.data.common.codec;

import java.util.Base64;

/**
 * Stand-in for the native design database: the native module b64, which decodes the base64 text
 * in which the database hands the bytes of a message to the program.
 */
public class b64 {

  /** The bytes of the base64 text; none for null or text that is no base64. */
  public static byte[] decode(String data) {
    if (data == null) {
      return new byte[0];
    }
    try {
      return Base64.getMimeDecoder().decode(data);
    } catch (IllegalArgumentException e) {
      return new byte[0];
    }
  }
}

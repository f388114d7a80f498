/*
 * Reads a whole file into a byte array through a subclass's read method, which must return the
 * count read or a negative number at end of input.
 */
package ui.utils.files;

import java.io.File;
import java.io.IOException;

abstract class FullFileReader {

  public abstract int read(byte[] cbuf, int off, int len) throws IOException;

  public byte[] readFileBytes(File file) throws IOException {
    long fileLen = file.length();

    // Arrays are indexed by int, so a length above Integer.MAX_VALUE cannot be held and is
    // rejected.
    if (fileLen > Integer.MAX_VALUE) {
      throw new IOException("File is too large: " + file.getName());
    }

    byte[] result = new byte[(int) fileLen];
    int offset = 0;
    int n = 0;
    // For an empty file the array has length 0, so read is never called and an empty array is
    // returned.
    while (offset < result.length && (n = read(result, offset, result.length - offset)) >= 0) {
      offset += n;
    }

    // The file ended early, for example because it shrank after length() was taken. Bytes added
    // after that point are not read.
    if (offset < result.length) {
      throw new IOException("Could not completely read file: " + file.getName());
    }
    return result;
  }

}

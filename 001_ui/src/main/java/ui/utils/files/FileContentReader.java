package ui.utils.files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole file from a stream that is open on it.
 */
class FileContentReader extends FullFileReader {
  final InputStream input;

  FileContentReader(InputStream input) {
    this.input = input;
  }

  @Override
  public int read(byte[] cbuf, int off, int len) throws IOException {
    // Each read goes straight to the open stream, so the bytes come from wherever the stream now
    // stands.
    return input.read(cbuf, off, len);
  }

  /** All the bytes of the file, which the stream is open on. */
  public byte[] readContent(File file) throws IOException {
    // The stream must be open on this file; nothing here checks that the two agree.
    return readFileBytes(file);
  }
}

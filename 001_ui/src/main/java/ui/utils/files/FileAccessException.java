package ui.utils.files;

import java.io.IOException;

/**
 * A file or folder that could not be read, written, made, renamed or deleted; the message tells
 * what failed and names the file.
 */
public class FileAccessException extends IOException {

  private final String fileName;

  public FileAccessException(String message, String fileName) {
    // The message ends with the file name, so callers need not add it; getFileName gives the name
    // alone.
    super(message + ": " + fileName);
    this.fileName = fileName;
  }

  /** The path of the file that could not be accessed. */
  public String getFileName() {
    return fileName;
  }
}

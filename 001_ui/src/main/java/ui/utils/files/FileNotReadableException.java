/*
 * Access exception that carries a fixed message saying the file exists but is not readable, plus
 * the file name.
 */
package ui.utils.files;

public class FileNotReadableException extends FileAccessException {

  public FileNotReadableException(String fileName) {
    super("File exists but is not readable", fileName);
  }
}

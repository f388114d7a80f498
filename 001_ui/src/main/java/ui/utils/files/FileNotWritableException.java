/*
 * Access exception that carries a fixed message saying the file exists but is not writable, plus
 * the file name.
 */
package ui.utils.files;

public class FileNotWritableException extends FileAccessException {

  public FileNotWritableException(String fileName) {
    super("File exists and is not writable", fileName);
  }
}

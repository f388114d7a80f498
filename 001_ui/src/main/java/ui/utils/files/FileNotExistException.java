package ui.utils.files;

/**
 * Thrown when the file to read does not exist.
 */
public class FileNotExistException extends FileAccessException {

  public FileNotExistException(String fileName) {
    // The message reads "File does not exist: " followed by the name.
    super("File does not exist", fileName);
  }
}

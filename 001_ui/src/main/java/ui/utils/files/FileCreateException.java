package ui.utils.files;

/**
 * Thrown when a file that does not exist yet cannot be created.
 */
public class FileCreateException extends FileAccessException {

  public FileCreateException(String fileName) {
    // The message reads "File cannot be created: " followed by the name.
    super("File cannot be created", fileName);
  }
}

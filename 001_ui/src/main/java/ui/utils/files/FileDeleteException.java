package ui.utils.files;

/**
 * Thrown when a file or folder cannot be deleted.
 */
public class FileDeleteException extends FileAccessException {

  public FileDeleteException(String fileName) {
    // The message reads "File cannot be deleted: " followed by the name.
    super("File cannot be deleted", fileName);
  }
}

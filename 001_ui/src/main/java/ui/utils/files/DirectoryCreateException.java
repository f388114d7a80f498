package ui.utils.files;

/**
 * Thrown when a folder, or one of the folders above it, cannot be created.
 */
public class DirectoryCreateException extends FileAccessException {

  /**
   * The message is the same for every folder; the folder's name is passed on beside it.
   */
  public DirectoryCreateException(String directoryName) {
    super("Directory cannot be created", directoryName);
  }
}

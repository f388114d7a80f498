/*
 * Access exception whose message names the rename target path, plus the original file name.
 */
package ui.utils.files;

public class FileRenameException extends FileAccessException {

  public FileRenameException(String fileName, String newFilePath) {
    super("File cannot be renamed to " + newFilePath, fileName);
  }
}

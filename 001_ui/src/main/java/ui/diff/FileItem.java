/*
 * Immutable wrapper that puts one File into the file combo boxes.
 */
package ui.diff;

import java.io.File;

class FileItem {
  private final File file;

  FileItem(File file) {
    this.file = file;
  }

  File getFile() {
    return file;
  }

}

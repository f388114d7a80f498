package ui.utils.files;

import java.io.File;

import ui.utils.files.watch.FileListener;

/**
 * A poll of one file with the listener's own handling: a change counts as the file selected anew,
 * a removal as no longer selected.
 */
class FileListenerImpl extends FileListener {

  FileListenerImpl(File canonicalFile) {
    // The file's present state becomes the base that the first poll compares to.
    super(canonicalFile);
  }
}

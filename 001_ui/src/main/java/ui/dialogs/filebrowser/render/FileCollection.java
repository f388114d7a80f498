package ui.dialogs.filebrowser.render;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The files and directories a sources panel holds, in the order they were added, each once.
 */
public class FileCollection {

  /**
   * Insertion-ordered and duplicate-free. Entries are stored as absolute files.
   */
  private final Set<File> entries = new LinkedHashSet<File>();

  /** Adds the file or directory; returns false when it was held already. */
  public boolean add(File file) {
    // The path is made absolute, so "src/a.v" and its absolute form count as one entry. Null is
    // never held.
    return file != null && entries.add(file.getAbsoluteFile());
  }

  public boolean remove(File file) {
    return file != null && entries.remove(file.getAbsoluteFile());
  }

  public boolean contains(File file) {
    return file != null && entries.contains(file.getAbsoluteFile());
  }

  public void clear() {
    entries.clear();
  }

  public int size() {
    return entries.size();
  }

  public boolean isEmpty() {
    return entries.isEmpty();
  }

  /** All entries, files and directories. */
  public List<File> getAll() {
    // A copy. Changing it doesn't change the collection.
    return new ArrayList<File>(entries);
  }

  /** The entries that are not directories. */
  public List<File> getFiles() {
    List<File> files = new ArrayList<File>();
    for (File f : entries) {
      // Checked on disk at call time. An entry that no longer exists is counted as a file.
      if (!f.isDirectory()) {
        files.add(f);
      }
    }
    return files;
  }

  /** The entries that are directories. */
  public List<File> getDirectories() {
    List<File> dirs = new ArrayList<File>();
    for (File f : entries) {
      if (f.isDirectory()) {
        dirs.add(f);
      }
    }
    return dirs;
  }
}

package ui.design.dialogs;

import java.io.File;

/**
 * An ELF file of the project's sources as the association dialog offers it: its path, and whether
 * it is associated with the processor of the selected row.
 */
public class ElfFile {

  private final String path;
  private boolean selected;

  public ElfFile(String path, boolean selected) {
    this.path = path;
    this.selected = selected;
  }

  public String getPath() {
    return path;
  }

  /** The file name, without its directory. */
  public String getName() {
    // A null path gives an empty name rather than an exception, so toString never returns null for
    // a list or table showing the file.
    return path == null ? "" : new File(path).getName();
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public String toString() {
    return getName();
  }
}

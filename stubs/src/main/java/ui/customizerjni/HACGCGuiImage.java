package ui.customizerjni;

import java.io.File;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an image of the GUI of a core's customizer: a file,
 * relative to the folder of the customizer's spec, shown at a width and height (see GuiItem).
 */
public class HACGCGuiImage extends HACGCGuiItem {

  public HACGCGuiImage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiImage() {
    this(DbObject.create("HACGCGuiImage").handle());
  }

  /** The path of the image file; a relative path is taken from the folder of the spec. */
  public String getImagePath() {
    String path = string("path");
    if (path.isEmpty() || new File(path).isAbsolute()) {
      return path;
    }
    String folder = spec().getString("folder");
    return folder.isEmpty() ? path : new File(folder, path).getPath();
  }

  public int getWidth() {
    return integer("width");
  }

  public int getHeight() {
    return integer("height");
  }
}

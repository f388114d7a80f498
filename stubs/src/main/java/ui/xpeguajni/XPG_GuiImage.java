package ui.xpeguajni;

import java.io.File;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an image of a generated IP view: a file, relative to the
 * folder of the view's spec, shown at a width and height (see GuiElement).
 */
public class XPG_GuiImage extends GuiElement {

  public XPG_GuiImage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XPG_GuiImage() {
    super();
  }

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

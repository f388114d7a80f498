package ui;

import java.io.File;

import ui.utils.AppEnvironment;

/**
 * Where the workspaces keep their layouts: for each layout key a layout file (the docked frames)
 * and a pane file (the sizes of the split panes), in the program's layout directory.
 */
public final class WorkspaceSettings
{
  /** Version written in the header of layout files; files of another version are not loaded. */
  private static final short LAYOUT_VERSION = 3;

  static final String LAYOUT_EXTENSION = ".layout";

  static final String PANE_EXTENSION = ".pane";

  private static final WorkspaceSettings instance = new WorkspaceSettings();

  private WorkspaceSettings()
  {
  }

  public static WorkspaceSettings getInstance()
  {
    return instance;
  }

  public short getLayoutVersion()
  {
    return LAYOUT_VERSION;
  }

  /** The layout file of the key (of the default layout for no key), or null when none was saved. */
  public String getLayoutFile(String key)
  {
    String path = getLayoutPath(key);
    // A path is returned only when the file exists, so callers can load it directly. getLayoutPath
    // gives the path for writing.
    return path != null && new File(path).isFile() ? path : null;
  }

  /** Where the layout of the key (of the default layout for no key) is saved, or null. */
  public String getLayoutPath(String key)
  {
    return fileFor(key, LAYOUT_EXTENSION);
  }

  /** The pane file of the key (of the default layout for no key), or null. */
  public String getPaneFile(String key)
  {
    // Unlike getLayoutFile, the path is returned whether or not the file exists.
    return fileFor(key, PANE_EXTENSION);
  }

  private static String fileFor(String key, String extension)
  {
    // An empty key means the default layout, the same as null.
    if (key == null || key.isEmpty())
    {
      key = LayoutDefaults.getDefaultLayout();
    }
    // With no default layout either, there is no file to name.
    if (key == null || key.isEmpty())
    {
      return null;
    }
    // a layout that the user saved under a name of his own is kept in his folder of layouts
    File directory = AppSettings.getInstance().isUserLayout(key) ? UserLayouts.getDirectory()
        : new File(AppEnvironment.getLayoutDirectory());
    // For example, key "debug" gives debug.layout or debug.pane in the layout directory, or in the
    // user folder for a layout the user saved.
    return new File(directory, key + extension).getPath();
  }
}

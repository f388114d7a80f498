package ui.data.common;

/**
 * Stand-in for the native design database: the switches of the main window that the database's
 * table of named parameters (AppMode.getInstance) holds, read by the project views.
 */
public final class MainMenuBar {

  /** The parameter that switches the file sets of a standalone project on. */
  public static final String FILESETS_PARAMETER = "project.enableFilesets";
  /** The parameter that switches the highlighting of leaf cells on. */
  public static final String LEAF_HIGHLIGHT_PARAMETER = "gui.enableLeafHighlight";

  private MainMenuBar() {
  }

  /** The database's table of named parameters. */
  public static AppMode getPreferences() {
    return AppMode.getInstance();
  }

  public static boolean isFilesetEnabled() {
    return getPreferences().getBoolean(FILESETS_PARAMETER);
  }

  public static boolean isLeafHighlightEnabled() {
    return getPreferences().getBoolean(LEAF_HIGHLIGHT_PARAMETER);
  }
}

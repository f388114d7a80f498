package ui.dialogs.filebrowser.render;

/**
 * What a chooser panel picks: existing IP (its .xci/.xcix files) or source files.
 */
public enum ChooserType {
  IP("IP", "xci", "xcix"),
  /**
   * No extensions. IpChooserPanel then sets no file filter, so any file can be picked.
   */
  SOURCES("Sources");

  private final String title;
  private final String[] extensions;

  ChooserType(String title, String... extensions) {
    this.title = title;
    this.extensions = extensions;
  }

  public String getTitle() {
    return title;
  }

  /** The extensions (without the dot) of the files chosen; none means any file. */
  public String[] getExtensions() {
    // A copy, so the constant's shared array can't be changed by callers.
    return extensions.clone();
  }
}

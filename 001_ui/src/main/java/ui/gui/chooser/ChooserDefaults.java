package ui.gui.chooser;

/**
 * What the next file chooser of the program shows by default.
 */
public final class ChooserDefaults {

  /**
   * Only static state; no instances are made.
   */
  private ChooserDefaults() {
  }

  /** The title (the prompt) of the next file chooser; set by the dialog that opens it. */
  public static String LastPath;
}

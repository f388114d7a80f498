package ui.frmwork.xhub;

/**
 * The settings of an app of the catalog, and its default settings (see Item.getSettings and
 * Item.getDefaults).
 */
public class AppSettings {

  /**
   * Holds nothing; getSettings and getDefaults each return a new one.
   */
  public AppSettings() {
  }
}

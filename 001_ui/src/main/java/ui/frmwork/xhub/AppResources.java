package ui.frmwork.xhub;

/**
 * The resources of an app of the catalog (see Item.getResources).
 */
public class AppResources {

  /**
   * Holds nothing; every call of Item.getResources returns a new one.
   */
  public AppResources() {
  }
}

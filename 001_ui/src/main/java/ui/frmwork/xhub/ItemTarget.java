package ui.frmwork.xhub;

/**
 * Where an app goes when it is installed: the item folder of its store on this machine (see
 * Item.getInstallPath).
 */
public class ItemTarget {

  /**
   * Holds nothing; the install place comes from Item.getInstallPath.
   */
  public ItemTarget() {
  }
}

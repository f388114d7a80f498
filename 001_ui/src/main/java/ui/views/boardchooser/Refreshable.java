package ui.views.boardchooser;

/**
 * This interface is for filters or other components that have a meaningful
 * update or reset operation.
 */
interface Refreshable {
  /**
   * Refreshes the component from the current data.
   */
  void update();

  /**
   * Returns filter criteria to default values. UI should be similarly reset.
   */
  public void reset();
}

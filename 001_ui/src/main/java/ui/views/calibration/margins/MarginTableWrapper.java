package ui.views.calibration.margins;

/**
 * The margins shown on the selected tab of a margins panel, as the dashboard's zoom commands see
 * them.
 */
public interface MarginTableWrapper {

  /**
   * zoomIn and zoomOut scale the margins by one step of the implementing view.
   */
  void zoomIn();

  void zoomOut();

  /** Scales the margins to fit the space the tab gives them. */
  void zoomFit();
}

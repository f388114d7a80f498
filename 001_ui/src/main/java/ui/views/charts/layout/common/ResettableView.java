package ui.views.charts.layout.common;

/**
 * A chart or graph view that can be reset to its initial view: the zoom and position fitted to
 * its content.
 */
public interface ResettableView {

  /** Resets the view to its initial zoom and position. */
  void resetView();
}

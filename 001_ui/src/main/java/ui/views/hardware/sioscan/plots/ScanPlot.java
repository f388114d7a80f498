package ui.views.hardware.sioscan.plots;

import ui.views.sioscan.SioScanPlotsView;

/**
 * One plot of a serial I/O scan, of one plot type (its key): the plots view shows one at a time,
 * attaches it while it belongs to the view, updates it when the scan has new data, and steps
 * through its zoom history.
 */
public interface ScanPlot {

  /** The plot type that the plot shows ("Heat map", "2D statistical", ...). */
  String getKey();

  /**
   * Called when the plot comes to belong to the view; detach is called when it leaves the view.
   */
  void attach(SioScanPlotsView view);

  void detach(SioScanPlotsView view);

  /** Reads the data of the scan again and draws it. */
  void update();

  /**
   * Whether undo has an earlier zoom to go back to.
   */
  boolean canUndo();

  /**
   * Whether redo has a zoom that undo left.
   */
  boolean canRedo();

  /** Goes back to the previous zoom. */
  void undo();

  /** Goes forward to the zoom that undo left. */
  void redo();
}

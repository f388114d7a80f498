package ui.views;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop sites that a drag of ports over the device shows as legal while the drag lasts. The
 * floorplan clears them when the drag ends.
 */
final class DropIndicator {

  private static final List<Object> sites = new ArrayList<>();

  private DropIndicator() {
  }

  /** The drop sites shown now. */
  static synchronized List<Object> getSites() {
    // A copy, so callers can iterate while a drag clears the list from another thread.
    return new ArrayList<>(sites);
  }

  /** Ends the drag: no drop site is shown any more. */
  static synchronized void clear() {
    sites.clear();
  }
}

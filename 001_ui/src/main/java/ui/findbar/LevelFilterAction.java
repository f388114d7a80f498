/*
 * Filter toolbar that copies the level toggle states into the selected log, then refreshes that
 * log's display.
 */
package ui.findbar;

import ui.utils.swing.toolbar.FilterToolbar;
import ui.views.ImageCache;

class LevelFilterAction extends FilterToolbar {
  final LogReportView view;

  LevelFilterAction(LogReportView view, String key, ImageCache cache) {
    super(key, cache);
    this.view = view;
  }

  @Override
  public void onFilterChanged() {
    view.applyFilterLevels();
    view.getSelectedLog().refresh();
  }
}

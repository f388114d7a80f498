package ui.views.timing.menus;

import ui.views.FloorplanView;

/**
 * What the timing menus and path choosers work for: the view whose design's timing they report.
 */
public interface TimingMenuContext {

  /**
   * The view whose design supplies the timing that the menus report.
   */
  FloorplanView getView();
}

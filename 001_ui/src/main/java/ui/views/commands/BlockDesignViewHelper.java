package ui.views.commands;

import ui.views.ProjectView;

/**
 * Brings a view up to date after a block design opened in it: the layout shows the design's
 * windows, and the flow navigator its steps.
 */
public final class BlockDesignViewHelper {

  private BlockDesignViewHelper() {
  }

  public static void refresh(ProjectView view) {
    // A null or dead view is left alone, so callers need not check.
    if (view == null || view.isDead()) {
      return;
    }
    view.refreshLayout();
    view.refreshFlowNavigator();
  }
}

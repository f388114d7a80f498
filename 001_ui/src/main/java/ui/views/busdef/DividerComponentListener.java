package ui.views.busdef;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Passes the show and hide events of the split pane's divider on to the split pane.
 */
class DividerComponentListener extends ComponentAdapter {

  final PackagerSplitPane splitPane;

  DividerComponentListener(PackagerSplitPane splitPane) {
    this.splitPane = splitPane;
  }

  /**
   * Only show and hide are passed on; moves and resizes of the divider are ignored.
   */
  @Override
  public void componentShown(ComponentEvent e) {
    splitPane.componentShown(e);
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    splitPane.componentHidden(e);
  }
}

/*
 * Title panel for a navigator, holding its navigator and using the scaled light minimize-window
 * icon for its button.
 */
package ui.views.flow.navigator;

import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.TitledPanel;

class NavigatorTitleBar extends TitledPanel {

  final NavigatorViewBase navigator;

  NavigatorTitleBar(final NavigatorViewBase navigator, String taskName, Resource resource) {
    super(taskName, resource);
    this.navigator = navigator;
  }

  @Override
  protected Icon getButtonIcon() {
    return ((IconSet)null).MINIMIZE_WINDOW_LIGHT.getScaledIcon();
  }
}

/*
 * Inherits all behaviour from ScratchPadBase, which selects the IP_STATUS_RESULTS kind when this
 * view is the workspace's current one.
 */
package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the IP status window.
 */
public class IpStatusResultsWindowAction extends ScratchPadBase {

  public IpStatusResultsWindowAction(ProjectView view) {
    super(view, ViewType.IP_STATUS_RESULTS);
  }
}

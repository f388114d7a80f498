/*
 * Inherits all behaviour from ScratchPadBase, which selects the FIND kind when this view is the
 * workspace's current one.
 */
package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the find results window.
 */
public class FindResultsWindowAction extends ScratchPadBase {

  public FindResultsWindowAction(ProjectView view) {
    super(view, ViewType.FIND);
  }
}

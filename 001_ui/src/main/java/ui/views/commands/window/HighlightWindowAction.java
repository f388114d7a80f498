/*
 * Inherits all behaviour from ScratchPadBase, which selects the HIGHLIGHT kind when this view is
 * the workspace's current one.
 */
package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the highlighted objects window.
 */
public class HighlightWindowAction extends ScratchPadBase {

  public HighlightWindowAction(ProjectView view) {
    super(view, ViewType.HIGHLIGHT);
  }
}

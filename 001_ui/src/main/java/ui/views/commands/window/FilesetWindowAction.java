/*
 * Inherits all behaviour from ScratchPadBase, which selects the FILESET kind when this view is the
 * workspace's current one.
 */
package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the sources window.
 */
public class FilesetWindowAction extends ScratchPadBase {

  public FilesetWindowAction(ProjectView view) {
    super(view, ViewType.FILESET);
  }
}

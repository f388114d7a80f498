/*
 * Passes a ToolViewType rather than a ViewType as the window kind; ScratchPadBase accepts either
 * as a ViewSource.
 */
package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ToolViewType;

/**
 * Shows the properties window.
 */
public class PropertiesWindowAction extends ScratchPadBase {

  public PropertiesWindowAction(ProjectView view) {
    super(view, ToolViewType.PROPERTIES);
  }
}

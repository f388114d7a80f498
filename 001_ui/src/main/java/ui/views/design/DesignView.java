package ui.views.design;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;

/**
 * The design side of a project window, as the application asks it at start and exit: its outline,
 * the project to open, and whether a view is busy in an editing mode.
 */
public interface DesignView {

    /** The outline panel beside the views, or null when the window has none. */
    OutlinePanel getOutline();

    /** Opens the project file in this window. */
    void openProjectNamed(String path);

    /** True when a view of the window is in an editing mode that an exit must not break. */
    boolean hasActiveViewWithMode();

    /** The handler of the command in the window (the settings command, say), or null. */
    ActionHandler getAction(ActionKey key);
}

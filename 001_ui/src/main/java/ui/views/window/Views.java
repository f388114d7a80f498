package ui.views.window;

import ui.frmwork.ActionHandler;
import ui.views.ProjectView;
import ui.views.tabs.ViewManager;

/**
 * The views of a project window as a design view sees them: the view in front, the manager of
 * the window's tool views, and the window's own command handlers.
 */
public interface Views {

    /** The project view in front of the window, or null. */
    ProjectView getCurrentView();

    /** The manager of the window's tool views. */
    ViewManager getViewManager();

    /** The handler of the command of that key: the window's own, else the front view's; or null. */
    ActionHandler findHandlerByKey(String commandKey);
}

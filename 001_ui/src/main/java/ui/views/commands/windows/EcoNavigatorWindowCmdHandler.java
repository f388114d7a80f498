package ui.views.commands.windows;

import com.jidesoft.docking.DockableFrame;

import ui.ProjectWindow;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the ECO navigator window, or hides it while it is docked: View > ECO Navigator reads Show
 * or Hide after the navigator's state (MainMenuBar, ProjectWindow.isNavigatorAutohide).
 */
public class EcoNavigatorWindowCmdHandler extends ScratchPadBase {

  public EcoNavigatorWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.ECO_NAVIGATOR);
  }

  @Override
  protected void run() {
    // With no navigator view or frame yet, the else branch shows it.
    ReportView navigator = view.findView(ViewType.ECO_NAVIGATOR);
    DockableFrame frame = (navigator == null) ? null : navigator.getDockableFrame();
    // A docked navigator is hidden rather than reselected, so the command toggles.
    if (frame != null && frame.isDocked()) {
      frame.getDockingManager().hideFrame(frame.getKey());
    } else {
      // an autohidden navigator is docked again as it shows
      if (frame != null && frame.isAutohide()) {
        frame.getDockingManager().toggleAutohideState(frame.getKey());
      }
      // Showing goes through the base selection, which does nothing unless this view is current.
      super.run();
    }
    // the menu item names what a next click does
    ProjectWindow window = view.getProjectWindow();
    if (window != null && window.getMainMenu() != null) {
      window.getMainMenu().configure();
    }
  }
}

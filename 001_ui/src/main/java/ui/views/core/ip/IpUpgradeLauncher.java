package ui.views.core.ip;

import java.util.List;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.dialogs.ip.IpStatusDialog;
import ui.frmwork.event.ConfigNotification;
import ui.project.Project2;

/**
 * Starts the IP graphical interface when a Tcl command asks for it: the IP status of the project
 * of the notification opens in its window, where the IP can be upgraded.
 */
public final class IpUpgradeLauncher {

  private IpUpgradeLauncher() {
  }

  /** Opens the IP status of the notification's project, on the event thread, in the project's first window. */
  public static void launch(PlanAhead application, ConfigNotification notification) {
    Project2 project = application.findProjectById(notification.getProjectHandle());
    // An unknown project handle opens nothing.
    if (project == null) {
      return;
    }
    // Finding the window and showing the dialog run later on the event thread, so launch itself
    // can be called off it.
    SwingUtilities.invokeLater(() -> {
      List<ProjectWindow> windows = application.getFramesOf(project);
      ProjectWindow window = windows.isEmpty() ? null : windows.get(0);
      // A project with no window, or a first window with no canvas view, gets no dialog.
      if (window != null && window.getDesignView().getCanvasView() != null) {
        new IpStatusDialog(window.getDesignView().getCanvasView()).showDialog();
      }
    });
  }
}

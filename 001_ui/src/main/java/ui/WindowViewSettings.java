package ui;

import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.packageview.PackageView2;

/** How the views of a project window are shown at present, as far as editing actions ask. */
public class WindowViewSettings {

  private final ProjectWindow window;

  WindowViewSettings(ProjectWindow window) {
    this.window = window;
  }

  /**
   * Whether the device is seen from the top: true unless the package view of the current project
   * view shows the bottom side (view side 1).
   */
  public boolean isTopView() {
    ProjectView pv = window.getCurrentView();
    // With no project view or no package view, the answer stays top.
    ReportView view = pv != null ? pv.findView(ViewType.PACKAGE) : null;
    // Only a PackageView2 knows its side; any other package view counts as top.
    return !(view instanceof PackageView2) || ((PackageView2) view).getViewSide() != 1;
  }
}

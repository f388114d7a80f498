package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;
import ui.views.packageview.PackageView2;

/**
 * Shows the package window: the package view of the floorplan's part, in the diagram area of its
 * workspace (made the first time).
 */
public class PackageViewCmdHandler extends ScratchPadBase {

  private final FloorplanView floorplan;

  public PackageViewCmdHandler(FloorplanView view) {
    super(view, ViewType.PACKAGE);
    this.floorplan = view;
  }

  @Override
  protected void run() {
    // Without a view model there is no diagram area to show the package in.
    if (floorplan.getViewModel() == null) {
      return;
    }
    ReportView pane = null;
    // The last package view found is reused; a new one is made only when none is open.
    for (ReportView shown : floorplan.getViewModel().getAllViews()) {
      if (shown instanceof PackageView2) {
        pane = shown;
      }
    }
    floorplan.getViewModel().showPane((pane != null) ? pane : new PackageView2(floorplan));
  }
}

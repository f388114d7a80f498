package ui.views.busdef.steps;

import java.awt.Component;

import com.jidesoft.docking.DockableFrame;

import ui.data.coregen.IpComponent;
import ui.views.ProjectView;
import ui.views.busdef.PackagerView2;
import ui.views.ip.PackagerContainer;

/**
 * The packager view as the host of the review panel: its frame's project view, its component and
 * its dockable frame.
 */
class StepContainer implements PackagerContainer {

  final PackagerView2 view;

  StepContainer(PackagerView2 view) {
    this.view = view;
  }

  @Override
  public ProjectView getProjectView() {
    // The packager frame serves as the project view of the hosted panels.
    return view.getPackagerFrame();
  }

  @Override
  public IpComponent getCurrentIp() {
    return view.getProject();
  }

  /**
   * The packager view always shows the full review, with its warnings only when there are any.
   */
  @Override
  public boolean isCompact() {
    return false;
  }

  @Override
  public Component getDialogParent() {
    // Dialogs open over the packager frame's dialog parent.
    return view.getPackagerFrame().getDialogParent();
  }

  @Override
  public DockableFrame getDockableFrame() {
    return view.getDockableFrame();
  }
}

package ui.views.stages;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.workspace.DialogOwner;

/**
 * Shows the designs of the project of a window in their stages: a design that opens (design_new,
 * after the project added it) comes up in the stage of its kind, in the view that the window's view
 * manager makes for it; a design that closes (design_close) takes its view out of the window, which
 * then shows the stage's next view or the project manager.
 */
public class DesignStageOpener implements FrameworkListener {

  private final DialogOwner owner;
  private final Project2 project;

  private DesignStageOpener(DialogOwner owner, Project2 project) {
    this.owner = owner;
    this.project = project;
  }

  /** Lets the window show the designs of the project as they open and close. */
  public static void attach(DialogOwner owner, Project2 project) {
    if (owner == null || project == null) {
      return;
    }
    DesignStageOpener opener = new DesignStageOpener(owner, project);
    ConfigRegistry registry = ConfigRegistry.getInstance();
    // One listener takes both events, and onEvent tells them apart by type.
    registry.addListener(ConfigEventType.DESIGN_NEW, project, opener, true);
    registry.addListener(ConfigEventType.DESIGN_CLOSE, project, opener, true);
  }

  @Override
  public void onEvent(ConfigNotification event) {
    // A window that is dead, or that now holds another project, drops this listener so it no
    // longer acts for that project.
    if (owner.isDead() || owner.getProject() != project) {
      ConfigRegistry.getInstance().removeListener(this);
      return;
    }
    // a design opens once it is made (post), and its view closes before it is released (pre)
    if (event.isPostEvent() != (event.getType() == ConfigEventType.DESIGN_NEW)) {
      return;
    }
    long handle = event.getSubjectHandle();
    if (event.getType() == ConfigEventType.DESIGN_NEW) {
      // The design is found by its handle among the project's designs. A handle that the project
      // does not list is ignored.
      for (Project design : project.getDesigns()) {
        if (design.getHandle() == handle) {
          owner.setActiveProject(design);
          return;
        }
      }
    } else if (event.getType() == ConfigEventType.DESIGN_CLOSE) {
      // Only the first view whose design has the handle is closed.
      for (ProjectView view : owner.getViews()) {
        Project design = view.getProjectHolder();
        if (design != null && design.getHandle() == handle) {
          owner.closeView(view);
          return;
        }
      }
    }
  }
}

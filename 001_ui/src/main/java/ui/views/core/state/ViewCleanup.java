package ui.views.core.state;

import java.util.ArrayList;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.workspace.DialogOwner;

/**
 * Removes the views of a project that closes: each window of the project closes the views that
 * show the project's designs, so that they let go of the project before it is cleaned up.
 */
public final class ViewCleanup {

  private ViewCleanup() {
  }

  /** Closes the views of the project in every window that shows it. */
  public static void removeViewsFor(Project2 project) {
    // A null project closes nothing.
    if (project == null) {
      return;
    }
    for (ProjectWindow window : PlanAhead.getInstance().getFramesOf(project)) {
      DialogOwner owner = window.getViews();
      if (owner == null) {
        continue;
      }
      // Iterating a copy lets closeView change the owner's list without breaking the loop.
      for (ProjectView view : new ArrayList<>(owner.getViews())) {
        // Only views of this project close; others in the same window stay.
        if (project.equals(view.getProject())) {
          owner.closeView(view);
        }
      }
    }
  }
}

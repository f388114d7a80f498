/*
 * Handles a project-close notification; ids that match no open project are ignored. In GUI mode it
 * closes every frame showing the project, keeping the first frame open and resetting its layout
 * when those frames are all the frames the application has. In every mode it then drops the
 * project from the run manager and the open-project list and releases its resources.
 */
package ui;

import com.jidesoft.swing.JideSwingUtilities;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFrame;

import ui.data.experiment.RunManager;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project2;
import ui.utils.AppUtils;

/**
 * Closes a project and cleans up all associated resources.
 */
class ProjectRemovalListener implements FrameworkListener {

   final PlanAhead planAhead ;

   ProjectRemovalListener(PlanAhead planAhead) {
      this.planAhead = planAhead ;
   }

    @Override
    public void onEvent(ConfigNotification e) {
        Project2 proj = this.planAhead.findProjectById(e.getProjectId());
        if (proj == null) return;

        if (AppUtils.isGuiMode()) {
            Collection<ProjectWindow> windows = this.planAhead.getFramesOf(proj);
            int count = windows.size();
            Collection<ProjectWindow> renaming = this.planAhead.getAllFrames();
            int num1 = renaming.size();
            AppUtils.configureLog((num1 > 0), "No project windows");

            ArrayList<ProjectWindow> sorted = new ArrayList<ProjectWindow>(windows);
            //make sure we will have atleast one open project window
            if (count == num1) {
                // close the project on the first frame, but keep that frame open
                ProjectWindow pwindow = this.planAhead.guiFrames.get(0);
                // The project's frames are then every frame, so the first frame is among them;
                // removing it from sorted keeps it out of the disposal loop below.
                pwindow.closeProject();
                pwindow.initLayout();
                sorted.remove(pwindow);
            }

            // Each other frame is closed, hidden, removed from the frame list and from the
            // active-frame slot, then its main frame is disposed along with the window's own
            // resources.
            for (ProjectWindow pw : sorted) {
                pw.closeProject();
                JFrame mainFrame = pw.getMainFrame();
                mainFrame.setVisible(false);
                this.planAhead.guiFrames.remove(pw);
                if (this.planAhead.activeFrame == pw) {
                    this.planAhead.activeFrame = null;
                }
                mainFrame.dispose();
                pw.cleanup();
                pw.dispose();
            }
            // Find another instance to replace it with : always use the 0th frame in the list
            if (this.planAhead.activeFrame == null && this.planAhead.guiFrames.size() > 0) {
                this.planAhead.activeFrame = this.planAhead.guiFrames.get(0);
            }
        }

        // This teardown runs in every mode, after any frame work above.
        if (RunManager.getInstance() != null) {
            RunManager.getInstance().removeProject(proj);
        }
        // The project leaves the open list and then releases its resources; a heap usage dump and
        // a gradient cache clear follow.
        this.planAhead.openProjects.remove(proj);
        proj.cleanup();
        AppUtils.dumpHeapUsage() ;
        JideSwingUtilities.clearGradientCache();
    }
}

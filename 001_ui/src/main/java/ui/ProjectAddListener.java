/*
 * Framework listener that reacts only to project-opened notifications. It wraps the project id in
 * a new project object and registers it with the application, unless archiving is underway or that
 * id is already registered.
 */
package ui;

import ui.data.coregen.IpRepository2;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project2;
import ui.utils.AppUtils;

/**
 * Adds a new Project entry to the list of open projects.
 */
class ProjectAddListener implements FrameworkListener {

   final PlanAhead planAhead ;

   ProjectAddListener(PlanAhead planAhead) {
      this.planAhead = planAhead ;
   }

   @Override
   public void onEvent(ConfigNotification notification) {
      if (!notification.isOpened()) return;

      final long id = notification.getProjectId() ;
      if (!planAhead.projectArchiving && planAhead.findProjectById(id) == null) {
         // In any of the three special modes the project is built silent and the IP repository
         // refresh below is skipped; otherwise a project that reports needing it gets a refresh
         // through the Tcl console.
         boolean silentMode = AppUtils.isLabtools() || AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode();
         Project2 proj = new Project2(id, silentMode);
         planAhead.addOpenProject(proj);
         if (proj.needsIpRefresh() && !(AppUtils.isLabtools() || AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode())) {
            IpRepository2.refresh(proj, TclConsole.getInstance(), false);
         }
      }
   }
}

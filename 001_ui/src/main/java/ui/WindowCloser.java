/*
 * Keeps one window per distinct project and saves launch stats for each. It then prompts for exit
 * on those windows one at a time. Each prompt is given this runner; each call of run prompts for
 * the next pending window, and once none remain it runs onDone.
 */
package ui;

import java.util.ArrayList;

import ui.utils.AppUtils;

class WindowCloser implements Runnable
  {
    
    WindowCloser(PlanAhead ahead)
    {
      owner = ahead;
      pendingWindows = new ArrayList<ProjectWindow>();
    }
  
    final void closeWindows(boolean forceClose, Runnable onDone)
    {
      this.onDone = onDone;
      ArrayList projects = new ArrayList();
      for(ProjectWindow window : owner.guiFrames)
      {
        if(window.getProjectRef() != null && !projects.contains(window.getProjectRef()))
        {
          projects.add(window.getProjectRef());
          pendingWindows.add(window);
        }
      }
  
      for(ProjectWindow window : pendingWindows)
      {
        window.saveLaunchStats();
      }
  
      // When no window has a project, onDone runs at once and no prompt appears.
      if(projects.size() == 0 && this.onDone != null)
        this.onDone.run();
  
      if(pendingWindows.size() > 0)
      {
        ProjectWindow window = pendingWindows.iterator().next();
        pendingWindows.remove(window);
        // forceClose applies only to this first prompt; later ones go through promptExitDefault.
        new ui.views.dialogs.ExitPrompt(window.getViews()).promptExit("exiting " + AppUtils.getAppName(), forceClose, null, this);
      }
    }
    
    public void run()
    {
      if(pendingWindows.size() > 0)
      {
        ProjectWindow window = pendingWindows.iterator().next();
        pendingWindows.remove(window);
        new ui.views.dialogs.ExitPrompt(window.getViews()).promptExitDefault("exiting " + AppUtils.getAppName(), null, this);
      }
      else if(onDone != null)
      {
        onDone.run();
      }
    }
    
    private ArrayList<ProjectWindow> pendingWindows;
    private Runnable onDone;
    final PlanAhead owner;
  }

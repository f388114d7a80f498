/*
 * When run, builds a project window inside a new frame holder, shows it, names it and places it
 * relative to the active frame, then registers it with the owning PlanAhead. The number of windows
 * already in owner.guiFrames sets the name suffix, and the new window is added to that list only
 * afterwards.
 */
package ui;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;

import ui.project.Project2;
import ui.utils.AppUtils;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.graph.helpers.ConsoleLog;
import ui.utils.swing.SwingUtils;

class ProjectWindowLauncher implements Runnable
{
  private ProjectWindow window;
  protected Project2 project;
  
  ProjectWindowLauncher(PlanAhead ahead, Project2 project)
  {
    this.owner = ahead;
    this.project = project;
  }
  
  private static final int offsetX = 50;
  private static final int offsetY = 50;
  
  /**
   * Determines the location of a new schematic frame that is cascaded by {@link #offsetX} and {@link #offsetY} to the
   * previous frame.
   * @param prevLocation previous frame location
   * @param size new window size
   * @return cascaded new window location
   */
  private Point cascadeLocation(Point prevLocation, Dimension size)
  {
    final Dimension screenSize = SwingUtils.getScreenSize();
    int maxX = 0, maxY = 0;
    int prevX = 0;
    // An x beyond the primary screen's width means a secondary monitor, so the screen devices'
    // widths are summed left to right until one holds x. For example, with two screens 1920 wide
    // and x = 2500, the loop ends with prevX = 1920, maxX = 3840 and maxY set to the second
    // screen's height.
    if (prevLocation.x > screenSize.width)
    {
      GraphicsDevice[] gs = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
      for (int i = 0; i < gs.length; ++i)
      {
        DisplayMode dm = gs[i].getDisplayMode();
        int w = dm.getWidth();
        prevX = maxX;
        maxX += w;
        maxY = dm.getHeight();
        if (prevLocation.x < maxX)
        {
          break;
        }
      }
    }
    else
    {
      maxX = screenSize.width;
      maxY = screenSize.height;
    }
    // Each axis wraps on its own: past the right edge x drops to that monitor's left edge, and
    // past the bottom y drops to 0. For example, (100,100) with an 800x600 window on a 1920x1080
    // screen gives (150,150).
    final int newX = (prevLocation.x + offsetX + size.width > maxX) ? prevX : prevLocation.x + offsetX;
    final int newY = (prevLocation.y + offsetY + size.height > maxY) ? 0 : prevLocation.y + offsetY;
  
    return new Point(newX, newY);
  }
  
  public void run()
  {
    FrameHolder frameHolder = new FrameHolder();
    window = createWindow(frameHolder);
    frameHolder.setWindow(window);
  
    // Counted before the window is added, so the first window keeps the plain app name and the
    // second gets "_1".
    int numFrames = owner.guiFrames.size();
    String name = AppUtils.getAppName();
    if (frameHolder.getMainFrame() != null) {
      // The layout is loaded before the frame is made visible; there is no frame to show when the
      // holder has none.
      window.loadLayoutData2();
      frameHolder.getMainFrame().setVisible(true);
      frameHolder.getMainFrame().toFront();
    }
  
    if (numFrames > 0)
    {
      name = name + "_" + numFrames;
    
      Point activeLoc = null;
      if (owner.activeFrame != null && owner.activeFrame.getMainFrame() != null)
      {
        activeLoc = owner.activeFrame.getMainFrame().getLocation();
      }
      if (activeLoc != null && frameHolder.getMainFrame() != null)
      {
        final Point p = cascadeLocation(activeLoc, window.getMainFrame().getSize());
        frameHolder.getMainFrame().setLocation(p);
      }
    }
    window.setName(name);
  
    if (!LookAndFeelManager.isSynthetica() && frameHolder.getMainFrame() != null)
    {
      frameHolder.getMainFrame().setName(name);
    }

    // Appended only after naming, so the size read above excludes this window.
    owner.guiFrames.add(window);
    PlanAhead.registerFrame(owner, frameHolder);
    ConsoleLog.setVitisAnalyzerMode(AppUtils.isVitisAnalyzerMode());
  }
  
  public ProjectWindow getWindow()
  {
    return window;
  }
  
  protected ProjectWindow createWindow(FrameHolder frameHolder)
  {
    return new ProjectWindow(frameHolder, project, null);
  }
  
  final PlanAhead owner;
}

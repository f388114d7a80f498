/*
 * Main window panel that holds the dockable menu, tool and status bars and saves and restores
 * their layout through the JIDE bar manager. init sets up the bars, except in restricted or flag C
 * mode, and registers listeners, so every rearrangement, resize or move calls saveLayoutData.
 * loadLayoutData2 restores the saved bounds and state. Subclasses supply the workspace, status
 * bar, command bar and document opening.
 */
package ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DefaultDockableBarManager;
import com.jidesoft.action.DockableBarHolderPanel;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;

import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

public abstract class DockableMainPanel extends DockableBarHolderPanel implements MainWindowHost
{
  /**
   * Passed to the bar manager's setVersion in init.
   */
  private static final short LAYOUT_VERSION = 3;
  
  /**
   * Starts true and is cleared after the first error dialog, so at most one save-error dialog
   * appears for each panel.
   */
  private boolean showSaveError;

  /**
   * True only while loadLayoutData2 is inside the manager's load calls.
   */
  private boolean loadingLayout;
  
  public DockableMainPanel(RootPaneContainer container)
  {
    super(container);
    loadingLayout = false;
    showSaveError = true;
  }

  protected void init()
  {
    // In restricted or flag C mode no bars are set up; the layout listeners below are still added.
    if (AppEnvironment.isRestricted() == false && AppEnvironment.isFlagC() == false) {
      // Set up the menu, tool and status bars
      UiBootstrap.setupDockableBars(getDockableBarManager(), getAppLayoutName());
    }
    
    getDockableBarManager().setVersion(LAYOUT_VERSION);
    getDockableBarManager().addDockableBarsRearrangedListener(new LayoutRearrangeListener(this));
    addComponentListener(new LayoutResizeListener(this));

    if (AppEnvironment.isRestricted()) {
      // Restricted mode gets a minimum size of 1000 by 800.
      setMinimumSize(new Dimension(1000, 800));
    }

    //
    // NOTE: flag c uses a fixed, scaled size
    //
    if (AppEnvironment.isFlagC())
    {
      setSize(SwingUtils.scaled(700.0F), SwingUtils.scaled(550.0F));
    }
  }

  public abstract MainMenuManager getWorkspace();

  /** The view in front of the window, which the view toolbars follow; null before one is shown. */
  public ui.views.ContentView getTopRuler() {
    // Null until a workspace exists; after that, it is the workspace's active view.
    MainMenuManager workspace = getWorkspace();
    return workspace != null ? workspace.getActiveView() : null;
  }

  /**
   * The view of the sources (file sets and their hierarchy) of the project in front of the window;
   * null while the window shows no project view or the project view has not made it.
   */
  public ui.views.ReportView getSourcesView() {
    ui.views.ContentView view = getTopRuler();
    // Any view that is not a ProjectView, including null, gives null.
    return view instanceof ui.views.ProjectView ? ((ui.views.ProjectView) view).getSourcesView() : null;
  }

  public abstract StatusBar getStatusBar();

  public abstract CommandBar getCommandBar();

  public abstract void openDocument(String fileeName);

  protected String getAppLayoutName()
  {
    return "application";
  }

  protected void saveLayoutData()
  {
    // Nothing is saved in restricted or flag C mode, or before the manager and its south bar
    // container exist.
    if (AppEnvironment.isRestricted() ||  AppEnvironment.isFlagC()) return;
    if (getDockableBarManager() == null || getDockableBarManager().getDockableBarContainer(SwingConstants.SOUTH) == null) return;

    try {
        // do it only if bounds are reasonable. No mini bounds will written out
        if (isVisible() && getWidth() > 100 && getHeight() > 100) {
          // Example: a visible panel 80 pixels wide saves nothing, because both sides must exceed
          // 100 pixels.
          String defaultLayout = getDockableBarManager().getLayoutDirectory() + "default.layout";

          // A hidden default layout file cannot be saved.
          if (!FileUtils2.exists(defaultLayout) || !FileUtils2.isHiddenPath(defaultLayout)) {
            getDockableBarManager().saveLayoutData();
          } else if (showSaveError) {
            CustomOptionPane.showTextDialog(this,
                                  "The default layout file '" + defaultLayout + "' and cannot be saved. Please 'unhide' the layout file.",
                                  "Failed to Save Layout Data", JOptionPane.ERROR_MESSAGE);
            showSaveError = false;
          }
        }
    } catch (RuntimeException re) {
        // A runtime failure is always logged, and the dialog is shown only if no save error has
        // been shown before.
        AppEnvironment.logWithEcho("Error: Failed to save the layout data file: " + re.getMessage(), false, true);
        if (showSaveError) {
          CustomOptionPane.showTextDialog(this,
                              "Failed to save the layout data file: " + re.getMessage(),
                              "Failed to Save Layout Data File", JOptionPane.ERROR_MESSAGE);
          showSaveError = false;
        }
    }
  }

  public void loadLayoutData2() {
    if (AppEnvironment.isFlagC()) {
      return;
    }
    // The manager uses the frame's bounds and state when loading.
    getDockableBarManager().setUseFrameBounds(true);
    getDockableBarManager().setUseFrameState(true);

    getDockableBarManager().beginLoadLayoutData();
    loadingLayout = true;

    // Ignore JIDE debug message
    //
    Logger logger = Logger.getLogger(DefaultDockableBarManager.class.getName());
    if (logger != null) {
      // Turns off the JIDE bar manager's logger for the rest of the run, not only for this load.
      logger.setLevel(Level.OFF);
    }

    // Default to scaled 1024x768 bounds
    Dimension standardDim = SwingUtils.scaledDimension(1024, 768);
    // Initial bounds of 1024 by 768 scaled, at the origin.
    getDockableBarManager().setInitBounds(new Rectangle(0, 0, standardDim.width, standardDim.height));
    getDockableBarManager().loadLayoutData();
    getDockableBarManager().loadLayoutData();

    loadingLayout = false;
    if (getDockableBarManager().getRootPaneContainer() instanceof JFrame) {
      JFrame frameManager = (JFrame) getDockableBarManager().getRootPaneContainer();
      // After loading, an iconified frame is brought back to normal.
      if (frameManager.getState() == Frame.ICONIFIED) {
        frameManager.setState(Frame.NORMAL);
      }
    }
  }

  private boolean canWriteDefaultLayout(boolean doTryAgain) {
    // Returns false for an invalid layout directory and true when default.layout does not exist
    // yet. If the file exists but is not writable and doTryAgain is set, it tries to grant user
    // permissions, ignoring any failure, and checks once more.
    String layoutDir = getDockableBarManager().getLayoutDirectory();
    if (!StringUtils2.isValid(layoutDir)) {
      return false;
    }

    String defaultLayoutFile = layoutDir + "/default.layout";
    File defaultLayout = new File(defaultLayoutFile);
    if (!defaultLayout.exists()) {
      return true;
    }
    if (FileUtils2.isWritableFile(defaultLayout)) {
      return true;
    }
    else if (!doTryAgain) {
      return false;
    }
    try {
      FileUtils2.setUserPermissions(defaultLayout, true, true, false);
    } catch (Exception e) {
      // Ignore
    }
    // Try one more time.
    return FileUtils2.isWritableFile(defaultLayout);
  }

  public boolean isDead()
  {
    return false;
  }

  public void addTabMouseListeners()
  {
    // Each call adds a new TabMouseListener to every JideTabbedPane found. Panes of the TabbedPane
    // subclass are skipped.
    for (Component cmp : ComponentFinder.findInstances(this, JideTabbedPane.class)) {
      JideTabbedPane pane = (JideTabbedPane)cmp;
      if (pane instanceof TabbedPane) {
        continue;
      }
      pane.addMouseListener(new TabMouseListener(this, pane));
    }
  }

  public void showGlassPane()
  {
    // Installs the glass pane and shows it; hideGlassPane removes and hides it, so calls should
    // come in pairs.
    SwingUtils.installGlassPane(getMainFrame().getGlassPane());
    getMainFrame().getGlassPane().setVisible(true);
  }

  public void hideGlassPane()
  {
    SwingUtils.removeGlassPane(getMainFrame().getGlassPane());
    getMainFrame().getGlassPane().setVisible(false);
  }

}

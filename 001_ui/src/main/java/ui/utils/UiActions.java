package ui.utils;

import java.io.File;

import javax.swing.AbstractButton;

import ui.DockableMainPanel;
import ui.PlanAhead;
import ui.ProjectWindow;
import ui.TclConsole;
import ui.data.common.AppMode;
import ui.data.design.BlockDesign;
import ui.data.design.DesignFileType;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.actions3.MenuItem;
import ui.project.Project2;
import ui.strings.ElfStrings;
import ui.help.HelpStrings;
import ui.messages.Messages;
import ui.strings.PACommandNames;
import ui.strings.ResourceStrings;
import ui.strings.Strings2;
import ui.strings.UiStrings;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.SwingUtils;
import ui.views.ContentView;
import ui.views.FloorplanView;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewSource;
import ui.views.diagram.CodeView;
import ui.views.workspace.DialogOwner;

public class UiActions {
  private static String pendingTarget = null;

  /**
   * Logs a still pending target as a warning once and then clears it, so repeated calls log
   * nothing.
   */
  public static void flushPending() {
    if (StringUtils2.isValid(pendingTarget))
      AppEnvironment.logWarning(pendingTarget);
    pendingTarget = null;
  }

  /**
   * Returns null when the owner has no current view.
   */
  public static MenuItem createMenuItem(ActionKey actionKey, DialogOwner owner) {
    ProjectView pv = owner.getCurrentView();
    if (pv == null) return null;
    return createMenuItem(actionKey, pv);
  }

  /**
   * Returns null for a null key or when the view has no handler for it. Enabled and visible state
   * is copied only once, at creation.
   */
  public static MenuItem createMenuItem(ActionKey actionKey, ProjectView pv) {
    if (actionKey == null) return null;

    ActionHandler handler = pv.findHandler(actionKey);
    if (handler == null) return null;

    MenuItem mi = new MenuItem(actionKey);
    mi.addActionListener(new ButtonActionListener(handler));
    mi.setEnabled(handler.isEnabled());
    mi.setVisible(handler.isVisible());

    mi.setAccelerator(ResourceRegistry.getRegistry().getAccelerator(actionKey.getKey()));
    return mi;
  }

  public static void setDoClickParam(String strArg) {
    StringBuilder sb = new StringBuilder();

    sb.append("set_param gui.doClick ");
    sb.append(strArg);

    TclConsole.getConsole().evaluate(sb.toString());
  }

  /**
   * Lookup string in all string properties that have a form of Action and return Resource or null.
   */
  public static Resource findAction(String target) {

    // lookup this target in each of these property files

    Resource action = null;

    // The first property set that knows the target wins, so this order decides between duplicate
    // keys.
    action = Strings2.lookup(target);

    if (action != null)
      return action;

    action = ElfStrings.lookup(target);

    if (action != null)
      return action;

    action = UiStrings.lookup(target);

    if (action != null)
      return action;

    action = ResourceStrings.lookup(target);

    if (action != null)
      return action;

    action = Messages.lookup(target);

    if (action != null)
      return action;

    action = PACommandNames.lookup(target);

    if (action != null)
      return action;

    action = HelpStrings.lookup(target);

    return action;
  }

  /**
   * Creates a new unique project name based on given parent dir.
   */
  public static String[] nextProjectNames(String parentDirPath) {
    return uniqueNames(parentDirPath, "project_");
  }

  /**
   * Returns a name made of the prefix and a number, together with its path in the parent dir, such
   * that neither the directory, its xpr file nor an open project of that name exists yet.
   */
  public static String[] uniqueNames(String parentDirPath, String prefix) {
    // fallback
    File fprojectParent = new File(parentDirPath);
    if (fprojectParent.exists()) {
      if (!fprojectParent.isDirectory())
        parentDirPath = AppEnvironment.getHomeDirectoryPath();
    }

    String projectName = null;
    String projectPath = null;
    String[] result = new String[2];

    //
    // Loop parameters
    //

    String sep = FileUtils2.unixSeparator;
    int index = 1;
    File fproject = null;
    File fxpr = null;

    //
    // Create a unique directory name
    //

    while (true) {
      StringBuilder projectNameBldr = new StringBuilder();
      projectNameBldr.append(prefix).append(Integer.toString(index));
      if (parentDirPath.endsWith(sep)) {
        projectPath = parentDirPath + projectNameBldr;
      } else {
        // The separator is added only when missing, so "a/" and "a" both give "a/project_1".
        projectPath = parentDirPath + sep + projectNameBldr;
      }
      fproject = new File(projectPath);
      if (fproject.exists()) {
        index++;
        continue;
      } else {
        fxpr = new File(FileUtils2.withExtension(projectPath, "xpr"));
        if (fxpr.exists()) {
          index++;
          continue;
        } else {
          if (PlanAhead.instance.findProjectByName(projectNameBldr.toString()) == null) {
            projectName = projectNameBldr.toString();
            result[0] = projectName;
            result[1] = projectPath;
            return result;
          } else {
            index++;
            continue;
          }
        }
      }
    }
  }

  //
  // Project data methods
  //

  /** @return Content panel of the active frame */
  public static ContentView getActiveView() {
    // Assumes an active frame exists; getDesignView and getCurrentProject check for null instead.
    return getActiveFrame().getPanel();
  }

  /** @return The active project window */
  private static final UiActions INSTANCE = new UiActions();

  /** The actions of the program as an object (for callers that hold on to it). */
  public static UiActions getInstance() {
    return INSTANCE;
  }

  /**
   * The run commands of the program's windows (run synthesis, implementation, ...): their menus
   * and buttons follow the state of the runs when updated.
   */
  public RunActions getRunActions() {
    return RunActions.INSTANCE;
  }

  /** Brings the run commands up to date with the state of the runs. */
  public void updateRunActions() {
    getRunActions().update();
  }

  /** The run commands of the program's windows. */
  public static final class RunActions {
    static final RunActions INSTANCE = new RunActions();

    private RunActions() {
    }

    /** Updates the menus and buttons of the active window (their enabled states follow the runs). */
    public void update() {
      ProjectWindow window = PlanAhead.getInstance() != null ? PlanAhead.getInstance().getActiveFrame() : null;
      if (window != null) {
        window.updateActions();
      }
    }
  }

  public static ProjectWindow getActiveFrame() {
    return PlanAhead.getInstance().getActiveFrame();
  }

  /** @return The active project window, which holds the status bar */
  /** The project window that is active, over which dialogs open. */
  public static ProjectWindow getActiveWindow() {
    return getActiveFrame();
  }

  public static ProjectWindow getStatusBar() {
    return getActiveFrame();
  }

  /** Operations on project components may require access to associated project data objects */
  public static Project2 getProject() {
    return getActiveFrame().getProject();
  }
  
  public static ProjectView getDesignView() {
    return getActiveFrame()==null ? null:getActiveFrame().getCurrentView();
  }
  
  /** The main panel of the front view: its code view's, else the active window itself. */
  public static DockableMainPanel getDesignSession() {
    return getDesignPanel()== null? getActiveFrame():getDesignPanel().getDesignSession();
  }

  public static DialogOwner getWindowManager() {
    return getActiveFrame().getViews();
  }

  /**
   * Gets current project
   */
  public static Project2 getCurrentProject() {

    if(getActiveFrame() == null)
      return null;

    // The frame's own project reference takes precedence over the one from the window manager.
    if (getActiveFrame().getProjectRef() != null) {
      return getActiveFrame().getProjectRef();
    }
    else if (getWindowManager() != null) {
      return getWindowManager().getProjectRef();
    }
    return null;
  }

  /**
   * Returns the CodeView panel
   */
  public static CodeView getDesignPanel() {
      return getDesignView()==null ? null: getDesignView().getCodeView();
  }

  /**
   * Returns an IconSet object to represent the specified project file.
   */
  public static IconSet getFileIconSet(Project2 projectRef, File file) {
    // A matching design supplies the icon; otherwise PDF files and then the file type decide.
    if (projectRef != null && projectRef.getDesignFiles()!= null) {
      BlockDesign designRef = projectRef.getDesignFiles().findDesign(file);
      if (designRef != null) {
        return designRef.getIconSet();
      }
    }
    if (ProjectFileView.isPdfFile(file)) {
      return IconSet.PDF;
    }
    return DesignFileType.ofFile(file).getIconSet();
  }

  public static IconSet getFileIconType(Project2 projectRef, File file) {
    return getFileIconSet(projectRef, file);
  }

  /**
   * Returns the read-only status for the specified project file. Without a matching design file the
   * physical status of the file is used.
   */
  public static boolean isFileReadOnly(Project2 projectRef, File file) {
    if (projectRef != null && projectRef.getDesignFiles() !=null) {
      BlockDesign designRef = projectRef.getDesignFiles().findDesignFile(file);
      if (designRef != null) {
        return designRef.isReadOnly();
      }
    }
    return !FileUtils2.isWritableFile(file);
  }

  /**
   * Executes the layout, screen capture, file, tab, hierarchy or command request given by the
   * application parameters in the specified view.
   */
  public static void executeCommand(ContentView pv, boolean forceNow) {
    if (pv == null)
      return;

    String command = AppMode.getCommand();
    String layout = AppMode.getLayout();
    String screenCaptureView = AppMode.getScreenCaptureView(); 
    String sFile = AppMode.getFileToOpen();
    String sTab  = AppMode.getTabName();
    String sHierarchy = AppMode.getHierarchy();
    
    if (!StringUtils2.isValid(command)
        && !StringUtils2.isValid(layout)  
        && !StringUtils2.isValid(sTab) 
        && !StringUtils2.isValid(sFile)
        && !StringUtils2.isValid(screenCaptureView)
        && !StringUtils2.isValid(sHierarchy))
      return;

    // Log the layout to the command capture
    if (StringUtils2.isValid(layout)) {
      AppMode.getCommandSink().send("gui.showLayout", "");
      // The "Clock Planning" layout is sent to the command sink but not shown in the status bar.
      if (!layout.equals("Clock Planning")) {
      pv.getStatusBar().showLayout(layout);
      }
    } 
    
    else if (StringUtils2.isValid(screenCaptureView)) {
      AppMode.getCommandSink().send("gui.takeScreenCapture", "");
      if (pv instanceof ProjectView) {
        ProjectView projectView = (ProjectView) pv;

        DialogOwner winMgr = projectView.getViews();
        ReportView tabToClickRef = projectView.findReportView(screenCaptureView, true);
        if (tabToClickRef == null) tabToClickRef = winMgr.findReportView(screenCaptureView);
        
        if (tabToClickRef != null) {
          tabToClickRef.saveImage(true, StringUtils2.replaceChar(screenCaptureView, ' ', '_').toLowerCase() + ".png");
        }
    } 

    } else if (StringUtils2.isValid(sFile)) {
      File fileRef = new File(sFile);
      // Missing or empty files are reported and nothing opens.
      if (!FileUtils2.isNonEmptyFile(fileRef)) {
        AppEnvironment.printQuiet("File: " + FileUtils2.getAbsolutePathNormalized(fileRef) + " doesn't exists", true);
        return;
      }
      pv.getPaneHost().openFile(fileRef, false, true, 0, !AppEnvironment.isRestrictedTcl());
      AppMode.getCommandSink().send("gui.openFile", "");

      return;
    } else if (StringUtils2.isValid(sTab)) {
      AppMode.getCommandSink().send("gui.selectTab", "");
      // When the tab already exists in the window nothing is selected; otherwise a report view is
      // searched in the project view first, then the window manager.
      if (SwingUtils.tabExists(pv.getWindow(), sTab)) {
        // nothing more to do when the tab was found in the window
      } else if (pv instanceof ProjectView) {
        ProjectView projectView = (ProjectView) pv;

        DialogOwner winMgr = projectView.getViews();
        ReportView tabToClickRef = projectView.findReportView(sTab, true);
        ViewSource vsource = null;
        if (tabToClickRef != null) {
          vsource = projectView.getViewSource(tabToClickRef);
        } else {
          tabToClickRef = winMgr.findReportView(sTab);
          if (tabToClickRef != null) {
            vsource = winMgr.getViewSource(tabToClickRef);
          }
        }

        if (vsource != null) {
          winMgr.getSourceSelector().select(vsource);
        } else {
          return;
        }
      } else {
        return;
      }
      return;
    } else if (StringUtils2.isValid(sHierarchy)) {
      EventDispatcher.dispatchHierarchy(sHierarchy);
      return;
    }

    if (!StringUtils2.isValid(command))
      return;

    // Look up the handler in the view first, then in the design window or the window manager
    ActionHandler handler = pv.findHandlerByKey(command.toLowerCase());

      // Handlers are searched in the view first, then the design window or window manager; keys
      // are lower case.
      if (handler == null && pv instanceof FloorplanView)
      handler = ((FloorplanView) pv).getDesignWindow().findHandlerByKey(command.toLowerCase());
      else if(handler == null && pv instanceof ProjectView)
      handler = ((ProjectView) pv).getViews().findHandlerByKey(command.toLowerCase());

    AbstractButton button = pv.getToolbar().findButton(command.toLowerCase()); // Use the command as
                                                                               // Action key

    if (handler == null && button == null) {
      return;
    }

    // Cleared before running so that a later flushPending does not warn about this command.
    pendingTarget = null;

    AppMode.getCommandSink().send("gui.doClick", "");

    // Execute the command now
    if (button != null && button.isEnabled()) {
      button.doClick();
    } else if (handler != null && handler.isEnabled()) {
      handler.execute();
    }
  }
}

/*
 * Connects one project window to one project and its design data, and runs the user-facing steps
 * for opening projects, checkpoints, IP locations and files. openProject, openProjectChecked and
 * openProjectFile all reach openProjectInternal. It runs a chain of checks and dialogs, then
 * builds an OpenProjectTask and runs it either after a close prompt or through a TaskRunner. The
 * design, device and netlist accessors go from projectHolder through getDesign() and
 * getDeviceModel(), and each returns null when a link in that chain is missing. The fields
 * parentWindow, projectHolder, project and the lazily built sourceCache are shared by all instance
 * methods, and cleanup clears them. Static helpers build the close-project prompt, the run-mode
 * choice and the netlist warning texts.
 */
package ui;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataModel;
import ui.data.prefs.DataObject;
import ui.data.prefs.DesignData;
import ui.data.prefs.HighlightManager;
import ui.data.prefs.Netlist;
import ui.data.prefs.SelectionManager;
import ui.data.netlist.iterators.CellIterator;
import ui.data.chipscope.ProbeMap;
import ui.data.common.ProjectVersion;
import ui.data.common.collections.StringList;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.Design;
import ui.data.device.info.DeviceInfo;
import ui.data.device.model.DeviceContext;
import ui.data.device.model.DeviceSpecs;
import ui.data.device.part.Part;
import ui.data.device.model.PartGroup;
import ui.data.device.model.DeviceModel;
import ui.data.device.packaging.PackageInfo;
import ui.data.fed.FedDataCache;
import ui.data.fed.RouteApi;
import ui.data.fed.links.FedLinkSet;
import ui.data.netlist.ModuleDef;
import ui.data.place.PlaceApi;
import ui.data.rtl.ElaborationOptions;
import ui.dialogs.common.NoticeDialog;
import ui.boards.widgets.TaskRunner;
import ui.project.dialogs.OlderProjectVersionDialog;
import ui.project.dialogs.OpenProjectPartDialog;
import ui.dialogs.project.PprOpenHelper;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.notices.NoticeId;
import ui.project.Project;
import ui.project.Project2;
import ui.project.projecti;
import ui.projectbase.projectbasei;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.AppUtils;
import ui.utils.NoProjectException;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.MessageDialog;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.commands.UndoLayoutAction;
import ui.views.commands.editor.FileOpener;
import ui.views.workspace.DialogOwner;
import ui.views.workspace.ExitPrompt;

/**
 * Subclasses provide the content: the constructor calls createPaneHost and initializeContent after
 * registering commands.
 */
public abstract class PlanAheadBaseTab extends ContentView implements BaseTab, ViewHost {

/**
 * The hosting window; cleanup sets it to null, and getParentWindow then returns null.
 */
public ProjectWindow parentWindow;
/**
 * Supplies the highlight and selection managers, the design and the netlist; it is null when the
 * two-argument constructor is used, and every accessor built on it then returns null.
 */
public Project projectHolder;
/**
 * The project that the open, closed and read-only checks consult; setProject replaces it without
 * touching projectHolder.
 */
public Project2 project;
/**
 * Built on first use by getSourceCache and released in cleanup.
 */
private FedDataCache sourceCache;

public PlanAheadBaseTab(ProjectWindow parentWindow, Project2 project, Project projectHolder) {
    super(parentWindow);
    this.parentWindow = parentWindow;
    setName("Planahead_Tab");
    this.projectHolder = projectHolder;
    this.project = project;

    // Order matters: handlers are registered before paneHost is assigned and before
    // initializeContent runs, so an override of registerCommands cannot rely on either.
    registerCommands();
    this.paneHost = createPaneHost();
    this.initializeContent();
}

/**
 * Passes a null holder, so getDesign, getNetlistData and the manager accessors return null unless
 * projectHolder is assigned later.
 */
public PlanAheadBaseTab(ProjectWindow parentWindow, Project2 project) {
    this(parentWindow, project, (Project)null);
}


public ProjectWindow getParentWindow() {
    return parentWindow;
}

public boolean hasProject() { return this.project != null; }
/** Whether the view has a project that is open (set and not closed). */
public boolean hasOpenProject() { return this.project != null && !this.project.isClosed(); }
/** Whether the view's project is read-only; false without a project. */
public boolean isReadOnly() { return this.project != null && this.project.isReadOnly(); }
/**
 * Tells the views of the project that its settings changed (after a settings dialog applied
 * them), so they read them again.
 */
public void reloadSettings() {
    // Without a project no event is posted; the event's source is this view.
    if (this.project != null) {
        this.project.postEvent(new ui.frmwork.event.FrameworkEvent(285, this));
    }
}
/**
 * This is true only while a project is set, it is not closed, and the workspace has it open.
 */
public boolean isProjectOpen() {
    return hasProject() &&
           !this.project.isClosed() &&
           getWorkspace().isProjectOpen();
}

/**
 * Both this getter and getToolbar go through getParentWindow(), so they need parentWindow and are
 * meant for use before cleanup.
 */
@Override
public StatusBar getStatusBar() { return getParentWindow().getStatusBar(); }
/**
 * The toolbar is the parent window's workspace, returned as a MainMenuManager.
 */
@Override
public MainMenuManager getToolbar() { return getParentWindow().getWorkspace(); }

/**
 * The cache is created once, from whatever getDesign() returns at the first call (null when there
 * is no holder), and the same instance is returned until cleanup clears it.
 */
public FedDataCache getSourceCache() {
    if (this.sourceCache == null) {
        this.sourceCache = new FedDataCache(getDesign());
    }
    return this.sourceCache;
}

@Override
public void cleanup() {
    // The superclass is cleaned up first. The references are then dropped, so hasProject() and
    // hasOpenProject() report false afterwards.
    super.cleanup();
    this.projectHolder = null;
    this.project = null;
    this.parentWindow = null;

    // The cache is released before the field is cleared, so a later getSourceCache builds a new
    // one.
    if (this.sourceCache != null) {
        this.sourceCache.cleanup();
    }
    this.sourceCache = null;
}

/**
 * Binds each layout, script, command and file action, and the three xhub download and store
 * commands, to a handler that receives this view; it is called from the constructor and can be
 * overridden.
 */
protected void registerCommands() {
    registerHandler(ui.frmwork.AppCommand.RESET_LAYOUT, new ui.views.commands.ResetPolicy(this));
    registerHandler(ui.frmwork.AppCommand.UNDO_LAYOUT,  new UndoLayoutAction(this));
    registerHandler(ui.frmwork.AppCommand.REDO_LAYOUT,  new ui.views.commands.RedoLayoutAction(this));
    registerHandler(ui.frmwork.AppCommand.SAVE_LAYOUT_AS,  new ui.views.commands.SaveLayoutAsAction(this));
    registerHandler(ui.frmwork.AppCommand.RUN_SCRIPT,  new ui.views.commands.RunScriptAction(this));
    registerHandler(ui.frmwork.AppCommand.CUSTOMIZE_COMMANDS,  new ui.views.commands.CustomizeCommandsHandler(this));
    registerHandler(ui.frmwork.AppCommand.SAVE_ALL_FILES,  new ui.views.commands.SaveAllFilesAction(this));
    registerHandler(ui.frmwork.CommandId.LAUNCH_XHUB_DOWNLOADER, new ui.views.LaunchXhubDownloaderAction(this));
    registerHandler(ui.frmwork.CommandId.LAUNCH_XHUB_PROJECT_DOWNLOADER, new ui.views.LaunchXhubProjectsDownloaderAction(this));
    registerHandler(ui.frmwork.CommandId.XHUB_STORE, new ui.views.XhubStoreAction(this));
}

/**
 * Empty hook; subclasses can override it to react to activation.
 */
public void onActivate() {}

/**
 * Returns the HighlightManager despite the method's name; it is null without a holder, and
 * hasHighlight then reports false.
 */
public HighlightManager getDesignData() { return this.projectHolder != null ? this.projectHolder.getHighlightManager() : null; }
public boolean hasHighlight() { HighlightManager a = getDesignData(); return a != null && a.hasHighlight(); }

/**
 * Returns null for every object and selection state.
 */
@Override
public Icon createIcon(DataObject obj, boolean isSelected) { return null; }

/**
 * Same target as getWorkspace, but without its null check on the parent window.
 */
public DialogOwner getViewContext() {
    return getParentWindow().getViews();
}

/**
 * Returns true only for a writable project. Managed IP projects get an information dialog. Other
 * read-only projects get a warning with OK and "Save Project As...", and the method returns false
 * in both cases, so the caller stops its operation. project must be non-null.
 */
public boolean checkReadOnlyProject() {
    if (!this.project.isReadOnly()) {
        return true;
    }
    if (this.project.isManagedIpProject()) {
        CustomOptionPane.showTextDialog(getWindow(), "Manage IP Project is read-only.", "Manage IP Project", JOptionPane.INFORMATION_MESSAGE);
        return false;
    }
    // The button is looked up before the dialog opens; it may be null when the toolbar has no such
    // button.
    javax.swing.AbstractButton saveBtn = getToolbar().getButton(CommandId.SAVE_PROJECT_AS);
    // The local variable named project holds the message, wrapped at width 100; inside this method
    // it hides the field, which is why this.project is used explicitly.
    String project = StringUtils2.wrapText(new StringBuffer().append("Project '").append(this.project.getName()).append("' is read-only. To save your work, use 'File | Save Project As' or click the 'Save Project As' button.").toString(), 100);
    Object[] btns = {"OK", "Save Project As..."};
    int n =
    CustomOptionPane.showOptionDialog(
      getWindow(),
      project,
      "Read-Only Project",
      JOptionPane.YES_NO_CANCEL_OPTION,
      JOptionPane.WARNING_MESSAGE,
      null,
      btns,
      btns[0]);
    // Index 1 is the second button, "Save Project As...". The save is only triggered through the
    // button when it exists and is enabled, and false is still returned.
    if (n == 1) {
        if ((saveBtn != null) && saveBtn.isEnabled()) {
            saveBtn.doClick();
        }
    }

    return false;
}

/**
 * allowed=false shows checkReadOnlyProject's dialogs; allowed=true checks silently. For a
 * read-only project, ensureWritable(true) returns false with no dialog, while
 * ensureWritable(false) shows the warning and also returns false.
 */
public boolean ensureWritable(boolean allowed) {
    if (!allowed)
       return checkReadOnlyProject();
    else
       return !this.project.isReadOnly();
}

/**
 * With manual order already on, this returns true without asking. Otherwise it returns true only
 * when the first option (Yes, 0) is chosen. The method only asks and never changes the setting
 * itself.
 */
public boolean checkManualCompileOrder() {
    if (!this.project.isManualCompileOrder()) {
        return
       (CustomOptionPane.showTitledDialog(
          getWindow(),
          "Manual compile order is turned off. To honor your changes manual compile order must be turned on. Would you like to turn it on now?",
          "Move Sources",
          JOptionPane.YES_NO_OPTION) == 0);
    }
    return true;
}

/**
 * Every path is allowed here; subclasses may override.
 */
public boolean allowOpen(String path) { return true; }

/**
 * The notice appears only when I/O planning or constraint checking is enabled in the active source
 * set's elaboration options. The method returns false only when the notice was shown and not
 * confirmed.
 */
public boolean confirmElaborationSettings(String title) {
    boolean canceled = false;
    ElaborationOptions options = this.project.getDesign().getActiveSourceSet().getElaborationOptions();
    if (options.isIoPlanningEnabled() || options.isConstraintCheckingEnabled()) {
        String msg = "The current Elaboration settings allow you to perform I/O planning and constraint-related work with the elaborated netlist, but these settings slow down netlist elaboration. If you are not performing I/O pin planning you can change these settings from the Elaboration page of the Project Settings dialog box.";
        NoticeDialog dialog = new NoticeDialog(getWindow(), 1, msg, "ELABORATION", title, true, NoticeId.PABaseTab_CURRENT_ELABORATION_SETTINGS_ALLOW);
        dialog.showDialog();
        canceled = !dialog.isOK();
    }
    return !canceled;
}

public boolean checkSourcesPresent(String title) {
    // Checks the design's active source set.
    return checkSourcesPresent(title, this.project.getDesign().getActiveSourceSet());
}

/**
 * Only RTL projects are checked; a set with HDL, netlist or IP sources passes, and every non-RTL
 * project returns true.
 */
public boolean checkSourcesPresent(String title, ConstraintSet fileSet) {
    boolean hasIp = fileSet.hasIpSources();
    if (this.project.isRtlProject() && !fileSet.hasHdlSources() && !fileSet.hasNetlistSources() && !hasIp) {
        String noSourcesMsg = "There are no sources defined in this file set. Please use the Add Sources command.";
        String header = "There are no HDL sources in file set '" + fileSet.getName() + "'.\n";
        // Each element is treated as a BlockDesign when its name is read. One missing wrapper
        // names that design; for three the text reads "HDL wrappers are missing for '3' files."
        ArrayList missing = fileSet.getSourcesWithoutWrapper();
        String msg;
        if (missing.size() > 0) {
            String prefix;
            if (missing.size() == 1) {
                prefix = header + "'" + ((BlockDesign) missing.get(0)).getName() + "' does not have HDL wrapper. ";
            } else {
                prefix = header + "HDL wrappers are missing for '" + missing.size() + "' files. ";
            }
            msg = prefix + "Please use \"" + CommandId.CREATE_TOP_HDL.getCaption()
                    + "\" menu from Sources view to generate HDL wrapper.";
        } else {
            msg = header + "Please use the Add Sources command.";
        }
        // Errors are shown to the user, not thrown; the caller only sees false.
        CustomOptionPane.showTextDialog(getWindow(), msg, title, JOptionPane.ERROR_MESSAGE);
        return false;
    }
    return true;
}

/**
 * True only while projectHolder is set and returns a design.
 */
public boolean hasDesignData() { return getDesign() != null ? true : false; }
/**
 * Save is not supported in this base view; subclasses can override.
 */
public boolean supportsSave()
{
    return false;
}
public boolean needsSaveConfirmation()
{

    // A preview-only window never asks for confirmation; parentWindow must be set whenever an open
    // project is present.
    return this.project != null && !this.project.isClosed() && !this.parentWindow.isPreviewOnly();
}

/**
 * Returns the SelectionManager despite the method's name; it is null without a holder.
 */
public SelectionManager getDesignFlags() { return this.projectHolder != null ? this.projectHolder.getSelectionManager() : null; }
public DesignData getDesign() { return this.projectHolder != null ? this.projectHolder.getDesign() : null; }
/**
 * Each accessor from here down returns null when the design, or the DeviceContext from
 * getDeviceModel(), is missing, instead of failing.
 */
public RouteApi getElaboratedData() {
return getDesign() != null ? getDesign().getRouteApi() : null; }
public boolean hasElaboratedData() { return getElaboratedData() != null; }
public PlaceApi getPlaceApi() { return getDesign() != null ? getDesign().getPlaceApi() : null; }

/**
 * Two hops: getDeviceModel() here returns a DeviceContext, and that context's own getDeviceModel()
 * returns the DeviceModel.
 */
public DeviceModel getPartResources() {
return getDeviceModel() != null ? getDeviceModel().getDeviceModel() : null; }
public DeviceContext getDeviceModel() { return getDesign() != null ? getDesign().getDeviceContext() : null; }
public Part getDeviceLibrary() { return getDeviceModel() != null ? getDeviceModel().getPart() : null; }
public PackageInfo getPackageInfo() { return getDeviceModel() != null ? getDeviceModel().getPackageInfo() : null; }
public DeviceSpecs getDeviceSpecs() { return getDeviceModel() != null ? getDeviceModel().getDeviceSpecs() : null; }

public Project getProjectHolder() { return this.projectHolder; }
public Netlist getNetlistData() { return this.projectHolder != null ? this.projectHolder.getNetlist() : null; }
public Project2 getProject() { return this.project; }

/**
 * Bypasses openProjectChecked's path check and its educational-mode block design step. modal goes
 * to openProjectInternal's last parameter and from there to the OpenProjectTask.
 */
public void openProjectFile(String path, boolean modal) {
  openProjectInternal(path, (ArrayList)null, modal);
}

public void openProject(String path) { openProjectChecked(path, (ArrayList)null); }

/**
 * A path that passes StringUtils2.isValid but not FileUtils2.isValidFilePath is rejected with an
 * error. A path that fails isValid skips this check and still reaches openProjectInternal.
 */
public void openProjectChecked(String path, ArrayList<String> files) {
    if ((StringUtils2.isValid(path)) &&
        (!FileUtils2.isValidFilePath(path))) {
        CustomOptionPane.showTextDialog(getWindow(), "Can't open project '" + FileUtils2.getNameWithoutExtension(path) + "'. Please verify that the project still exists.", "Open Project", JOptionPane.ERROR_MESSAGE);
        return;
    }
    openProjectInternal(path, files, false);
    // Runs after openProjectInternal returns, whether or not a project was actually opened.
    if (AppUtils.isEducational()) {
        showBlockDesign();
    }
}

public void openProjectIfExists(String path) {
    // When AppUtils.isGuiReady() is true nothing happens; the same guard appears in
    // openCheckpointChecked.
    if (AppUtils.isGuiReady()) {
        return;
    }
    if (!StringUtils2.isValid(path)) {
        return;
    }
    File f = new File(path);
    // The file must exist and be readable. If it is not, the user is told and the path is removed
    // from the recent-projects list, so it is not offered again.
    if (f.exists() && f.canRead()) {
        openProject(path);
    } else {
        CustomOptionPane.showTextDialog(getWindow(), "Can't open project '" + FileUtils2.getBaseName(f) + "'. Please verify that the project still exists.", "Open Project", JOptionPane.ERROR_MESSAGE);
        PlanAhead.getInstance().getRecentProjects().removeProject(path);
    }
}
public void openCheckpoint(String cpPath) {
    openCheckpointChecked(cpPath, null);
}
/**
 * Same flow as openProjectIfExists, but the file and any checkpointFile list go to
 * CheckpointOpener, and a missing checkpoint is dropped from the session state.
 */
public void openCheckpointChecked(String cpPath, ArrayList<String> checkpointFile) {
    if (AppUtils.isGuiReady()) {
        return;
    }
    if (!StringUtils2.isValid(cpPath)) {
        return;
    }
    File f = new File(cpPath);
    if (f.exists() && f.canRead()) {
        ui.views.commands.checkpoint.CheckpointOpener.open(this,cpPath,checkpointFile);
    } else {
        CustomOptionPane.showTextDialog(getWindow(), "Can't open checkpoint '" + FileUtils2.getBaseName(f) + "'. Please verify that the checkpoint still exists.", "Open Checkpoint", JOptionPane.ERROR_MESSAGE);
        PlanAhead.getInstance().getSessionState().removeCheckpoint(cpPath);
    }
}
public void openIpLocation(String IpDirPath) {
    // Ignored while a background task is active, and for an invalid path string.
    if (AppUtils.isBackgroundTaskActive()) {
        return;
    }
    if (!StringUtils2.isValid(IpDirPath)) {
        return;
    }
    File f = new File(IpDirPath);
    // The directory must exist, be readable and hold an IP project. On success it is recorded as a
    // recent IP location; otherwise it is removed from that list.
    if (f.exists() && f.canRead() && ui.actions.ProjectActions.doesIpProjectExist(IpDirPath)) {
        PlanAhead.getInstance().getBoardManager().addRecentIp(IpDirPath);
        new ui.views.commands.ipupgrade.OpenIpLocationAction(getWorkspace(), IpDirPath).execute();
    } else {
        CustomOptionPane.showTextDialog(parentWindow, "Can't open directory '" + FileUtils2.getBaseName(f) + "'. Please verify that the directory still exists.", "Can't Open IP Location", JOptionPane.ERROR_MESSAGE);
        PlanAhead.getInstance().getBoardManager().removeRecentIp(IpDirPath);
    }
}

public void openFile(final String path) {
    if (!StringUtils2.isValid(path)) { return; }
    File f = new File(path);
    // A missing or unreadable file is reported and removed from the error monitor's file list
    // before returning.
    if (!f.exists() || !f.canRead()) {
        CustomOptionPane.showTextDialog(parentWindow, "Can't open file '" + FileUtils2.getBaseName(f) + "'. Please verify that the file still exists.", "Can't Open File", JOptionPane.ERROR_MESSAGE);
        PlanAhead.getInstance().getErrorMonitor().removeFile(path);
        return;
    }
    // The open is deferred to the Swing event thread, and getCurrentView() is evaluated then, so
    // the view current at that moment receives the file.
    javax.swing.SwingUtilities.invokeLater(
      ()->FileOpener.open(parentWindow.getCurrentView(), path));

}

/**
 * The prompt lists the project's running tasks; the listener holds the task to start once closing
 * goes ahead. project must be non-null.
 */
public void confirmCloseAndRun(Task task) {
    ExitPrompt exitPrompt = new ExitPrompt(getWorkspace());
    CloseAndRunListener closeListener = new CloseAndRunListener(this, task);
    exitPrompt.prompt("closing ", this.project.getRunningTasks(), closeListener);
}

/**
 * Returns at the first part group that has any part. It throws only when no device has a non-empty
 * part group, including when the registry lists no devices.
 */
public void verifyPartsAvailable() {
    Iterator types = ui.data.device.catalog.DeviceRegistry.getInstance().getDevices().iterator();
    while (types.hasNext()) {
        DeviceInfo type = (DeviceInfo) types.next();
        for (PartGroup unit : type.getPartGroups()) {
            if (!unit.getParts().isEmpty())
                return;
        }
    }
    throw new RuntimeException("No parts found");
}

private void openProjectInternal(String path, ArrayList<String> checkedBlockDesignPaths, boolean periodicUpdate) {
    // The parts check is skipped in Labtools, Vitis Analyzer and XPP modes; the RuntimeException
    // from verifyPartsAvailable becomes an error dialog and ends the open.
    if (!AppUtils.isLabtools() && !AppUtils.isVitisAnalyzerMode() && !AppUtils.isXppMode()) {
        try {
            verifyPartsAvailable();
        } catch (RuntimeException re) {
            CustomOptionPane.showTextDialog(getWindow(), "No parts were found. Your installation must have a valid part to open a project.", "Open Project", JOptionPane.ERROR_MESSAGE);
            return;
        }
    }
    // UNC paths are rejected only on Windows.
    if ((AppUtils.isWindows()) && (FileUtils2.isUncPath(path))) {
        CustomOptionPane.showTextDialog(getWindow(), "UNC paths are not supported. Please use a mapped drive.", "Open Project", JOptionPane.ERROR_MESSAGE);
        return;
    }
    // The helper is created for every path because the task receives it later; only an existing
    // .ppr file is loaded here.
    PprOpenHelper openPprHelper = new PprOpenHelper(this);
    if ((ProjectFileView.isPprPath(path)) && (new File(path).exists())) {
        openPprHelper.load(path);
        // When the helper has handled the .ppr file itself, no project task is started.
        if (openPprHelper.isHandled()) {
            return;
        }
    }
    boolean olderVersion = false;
    if ((!AppUtils.isLabtools()) && (!AppUtils.isVitisAnalyzerMode()) && (!AppUtils.isXppMode())) {
        // Project data is read through a handle from new_ProjectLiteData; a version below 7 marks
        // the project as older, and that flag is passed to the task.
        long ld = projectbasei.new_ProjectLiteData();
        projecti.ProjUtils_extractProjectData(path, ld);
        olderVersion = projectbasei.ProjectLiteData_getVersion(ld) < 7;
    }
    final boolean XPR_OLDER_VERION = olderVersion;
    PlanAhead planAhead = PlanAhead.getInstance();
    // A project already open in some window shows a dialog and ends here, before any close prompt.
    if (planAhead.findProjectByFile(path) != null) {
        planAhead.showAlreadyOpenDialog(path);
        return;
    }
    // 2 ends the open. 0 means the current project is closed first, through confirmCloseAndRun.
    // Any other value, such as 1 when nothing is open, runs the task directly.
    int closeResponse = confirmCloseOpenProject("Open Project", getParentWindow(), this.project);
    if (closeResponse == 2) {
        return;
    }
    ProjectVersion version;
    try {
        version = planAhead.checkProjectVersion(path);
    } catch (CommandFailedException e) {
            String msg = e.getMessage();
            CustomOptionPane.showTextDialog(getWindow(), msg, "Project File Error", JOptionPane.ERROR_MESSAGE);
            return;
    }
    boolean reallyOpenReadOnly = false;
    switch (version) {
      case PAST:
          // An unwritable project file is opened read-only without asking.
          reallyOpenReadOnly = !FileUtils2.isWritableFile(new File(path));
          if ((!reallyOpenReadOnly) && (!ProjectFileView.isPprPath(path))) {
              // The upgrade prompt defaults to on outside batch mode. It is forced off when the
              // working directory is not writable or the path lies under the tutorial projects
              // folder. .ppr files never reach it.
              boolean confirmPref = Preferences.getInstance().getBoolean("CONFIRM_UPGRADE_OLD_PROJECT", !AppUtils.isBatchMode());
              if (!FileUtils2.isWritablePath(AppUtils.getWorkingDirectoryPath())) {
                  confirmPref = false;
              }
              String tut = "examples/Vivado_Tutorial/Projects";
              if (confirmPref && path.contains(tut)) {
                  confirmPref = false;
              }
              if (confirmPref) {
                  // A path containing "managed_ip" makes the dialog treat the project as managed
                  // IP. Cancel ends the open; otherwise the dialog's read-only choice is used.
                  boolean managed = path.contains("managed_ip");
                  OlderProjectVersionDialog odialog = new OlderProjectVersionDialog(getParentWindow(), managed, path);
                  odialog.showDialog();
                  if (!odialog.isOK()) {
                      return;
                  }
                  reallyOpenReadOnly = odialog.isReadOnlySelected();
              }
          }
          break;
      case FUTURE:
          String msg = "This project was created with a future version of " + AppUtils.getAppName() + ". It will be opened in read-only mode for the protection of unrecognized data.\n\n" + "Please use 'File | Save Project As...' if you need to alter a copy of this project. The project may or may not open reliably with this version of " + AppUtils.getAppName() + ".\n" + "OK to proceed and open the project?";
          // Only the first option (OK, 0) continues; any other answer ends the open.
          if (CustomOptionPane.showTypedDialog(getWindow(), msg, "Future Project Version", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != 0) {
              return;

          }
          break;
      default:
          break;
    }
    Object selectedPart = null;
    boolean selectedExitAndUpgrade = false;
    // In design modes, when the project file exists, a part dialog may appear. Canceling it ends
    // the open; otherwise the chosen device and the exit-and-upgrade choice go to the task.
    if ((!AppUtils.isLabtools()) && (!AppUtils.isVitisAnalyzerMode()) && (!AppUtils.isXppMode()) && (new File(path).exists())) {
        OpenProjectPartDialog opd = new OpenProjectPartDialog(getWindow(), path);
        boolean opened = opd.showDialogIfNeeded();
        if ((opened) && (opd.isCanceled())) {
            return;
        }
        if (opened) {
            selectedPart = opd.getDevice();
        }
        selectedExitAndUpgrade = (opened) && (opd.isExitAndUpgradeSelected());
    }
    final Object selectedPardRef = selectedPart;
    final boolean selectedExitAndUpgradeRef = selectedExitAndUpgrade;
    boolean past = version.equals(ProjectVersion.PAST);
    // The read-only flag the task receives is true only for a PAST version where read-only was
    // forced or chosen.
    final boolean reallyOpenReadOnlyRef = (past) && (reallyOpenReadOnly);

    Task task = new OpenProjectTask(this, path, selectedExitAndUpgradeRef, selectedPardRef, reallyOpenReadOnlyRef,
            periodicUpdate, openPprHelper, past, XPR_OLDER_VERION, checkedBlockDesignPaths);

    if (closeResponse == 0) {
      confirmCloseAndRun(task);
    } else {
      // Runs the task with a progress runner on this window, with an initial delay of 250.
      TaskRunner taskRun = new TaskRunner(getWindow(), task, true, false);
      taskRun.setInitDelay(250);
      taskRun.start();
    }
    // Evaluated only when the JVM runs with assertions enabled.
    assert(task.isFinished());
}

private void showBlockDesign()
{
    // Uses the window's current view; the block design opens only when its handler reports it can
    // execute, and the view is refreshed either way.
    final ProjectView libraryView = parentWindow.getCurrentView();
    if (libraryView != null) {
        final ActionHandler design = libraryView.getHandler(CommandId.OPEN_BLOCK_DESIGN);
        if (design.canExecute()) {
            design.execute();
        }
        ui.views.commands.BlockDesignViewHelper.refresh(parentWindow.getCurrentView());
    }
}

final void startReportIpStatusTimer() {
    // The timer is created with period 2500, both flags true and a name, and no reference to it is
    // kept here.
    new ReportIpStatusTimer(this, 2500, true, true, " Report IP Status Timer");
}

private void validateFileSets(Project2 project) {
    // Checking can be turned off with the VALIDATE_FILESETS preference, which defaults to true; a
    // design with no source and no constraint files is not checked.
    boolean maintainSets = Preferences.getInstance().getBoolean("VALIDATE_FILESETS", true);
    if (!maintainSets) {
       return;
    }
    Design design = project.getDesign();

    if ((design.getSourceFileCount() == 0) && (design.getConstraintFileCount() == 0)) {
       return;
    }
    ArrayList constraints = new ArrayList();

    ArrayList sources = new ArrayList();
    ConstraintSet activeConstraint = null;
    ConstraintSet activeSource = null;
    // Constraint files found in the design source sets are collected; the loop below collects
    // design sources found in the constraint sets.
    for (ConstraintSet cs : design.getSourceSets()) {
       if (activeConstraint == null) {
          activeConstraint = cs;
       }
       for (BlockDesign da : cs.getFiles()) {
          if (da.getFileType().isConstraint()) {
             constraints.add(da.getFilePath());
          }
       }
    }
    for (ConstraintSet ss : design.getConstraintSets()) {
       if (activeSource == null) {
          activeSource = ss;
       }
       for (BlockDesign da : ss.getFiles()) {
          if (da.getFileType().isDesignSource()) {
             sources.add(da.getFilePath());
          }
       }
    }
    int c_size = constraints.size();
    int s_size = sources.size();
    // Each non-empty list gets its own dialog. For two misplaced constraint files the message
    // reads "2 constraint files were found in design sources. Please move these files to a
    // constraint set."
    if ((c_size > 0) || (s_size > 0)) {
         String msg = "";
         if (c_size > 0) {
        boolean multi = c_size > 1;
        String phrase = "constraint file" + (multi ? "s" : "") + (multi ? " were" : " was") + " found in design sources";

        String summary = "";
        summary = c_size + " " + StringUtils2.capitalize(phrase);
        msg =
          c_size + " " + phrase + ". Please move " + (multi ? "these files" : "the file") + " to a constraint set.";

        String start = "";
        start = "The following " + phrase + ":";
        MessageDialog dlg =
          new MessageDialog(getWindow(), summary, msg, start, constraints, 2, "VALIDATE_FILESETS");
        dlg.showDialog();
     }
     if (s_size > 0) {
        boolean multi = s_size > 1;
        String phrase = "design source file" + (multi ? "s" : "") + (multi ? " were" : " was") + " found in a constraint set";

        String summary = "";
        summary = s_size + " " + StringUtils2.capitalize(phrase);
        msg =
          s_size + " " + phrase + ". Please move " + (multi ? "these files" : "the file") + " to design sources.";

        String start = "";
        start = "The following " + phrase + ":";
        MessageDialog dlg =
          new MessageDialog(getWindow(), summary, msg, start, sources, 2, "VALIDATE_FILESETS");
        dlg.showDialog();
     }
    }

}

private void reloadSourceFile(final Project2 project, final BlockDesign file, final ConstraintSet activeSet) {
    javax.swing.SwingUtilities.invokeLater(
      ()-> {
    // Path, local flag and old set are read when the runnable runs on the event thread, before any
    // change; a file with no set by then is left alone.
    String path = file.getFilePath();
    boolean local = file.isLocal();
    ConstraintSet oldSet = file.getFileSet();
    if (oldSet == null) return;
    File f = file.getFile();
    Collection files = new ArrayList(1);
    files.add(f);
    // The file is added to activeSet, and imported when local, before it is removed from its old
    // set by path.
    ui.actions.DesignActions.addFilesToDesign(project, activeSet, files, false, false);
    if (local)
       ui.actions.DesignActions.importFiles(project, activeSet, files, false);
    StringList sl = new StringList();
    sl.pushBack(path);
    ui.actions.DesignActions.removeFilesFromSet(project, oldSet, sl, local); });
}
final void toFront() {
    // Targets the window of the last opened project; if no project or no frame is found, nothing
    // happens.
    Project2 last = PlanAhead.getInstance().getLastOpenedProject();
    if (last != null) {
       ProjectWindow frame = PlanAhead.getInstance().getFrameForProject(last);
       if (frame == null) {
          return;
       }
       frame.toFront();
       frame.requestFocus();
       BringToFrontAction action = new BringToFrontAction(this, frame);
       // The timer gets 1000 and a BringToFrontAction for the frame; no reference is kept here.
       AnimationTimer timer = new AnimationTimer(1000, action, true, "PABaseTab ToFront Timer");
    }
}
/**
 * Asks how a long task runs: 0 in the project window, 1 with a progress dialog, or
 * JOptionPane.CANCEL_OPTION. A remembered answer is returned without asking; the dialog's
 * "Don't ask again" box remembers the answer given.
 */
public static int chooseRunMode(String title, Component parent, RunModeSettings settings) {
    // Without settings, -1 means nothing is remembered and the dialog is always shown.
    int remembered = settings != null ? settings.getRememberedMode() : -1;
    if (remembered >= 0) {
        return remembered;
    }
    javax.swing.JCheckBox dontAsk = new javax.swing.JCheckBox("Don't ask again");
    Object[] message = { "Run the task in the project window, or in a progress dialog?", dontAsk };
    Object[] options = { "Run in Window", "Run with Progress", "Cancel" };
    int n = CustomOptionPane.showOptionDialog(parent, message, title, JOptionPane.YES_NO_CANCEL_OPTION,
            JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    // Cancel, or closing the dialog, gives CANCEL_OPTION, so only 0 or 1 can be remembered below.
    if (n != 0 && n != 1) {
        return JOptionPane.CANCEL_OPTION;
    }
    if (dontAsk.isSelected() && settings != null) {
        settings.remember(n);
    }
    return n;
}

public static int confirmCloseOpenProject(String title, ProjectWindow parentWindow, Project2 project) {
    // Returns 1 without a dialog when the window has no project reference or no project is given;
    // openProjectInternal then runs its task directly.
    if ((parentWindow.getProjectRef() == null) || (project == null)) {
        return 1;
    }
    // Labtools uses a shorter OK/Cancel prompt instead of Yes/No/Cancel.
    if (AppUtils.isLabtools()) {
        return CustomOptionPane.showTitledDialog(parentWindow,
          (project.isUnnamed() ? "A project is open. " : "Project '" + project.getName() + "' is open. ") +
          "OK to close it?",
          title,
          JOptionPane.OK_CANCEL_OPTION);
    }
    File f = null;
    // A checkpoint is named by its file name; unnamed and managed IP projects get a generic text;
    // others are named by project name.
    if (project.isCheckpoint()) {
        f = new File(project.getCheckpointInfo().getFilePath());
    }
    String taskPrompt = "Would you like to close the currently running task";
    String msg;

    if (f != null) {
        msg = "Checkpoint '" + f.getName() + "' is open. ";
    } else if (project.isUnnamed() ||
               (project.isManagedIpProject())) {
        msg = "A project or design is open. ";
    } else {
        msg = "Project '" + project.getName() + "' is open. ";
    }
    msg += "Would you like to close it?";
    boolean isTaskRunning = project.isTaskRunning();
    boolean isInBackground = project.isBackgroundTaskRunning();
    // A foreground or background task only adds a note; the returned answer decides what happens.
    if ((isTaskRunning) || (isInBackground)) {
        msg += " Note that a task is currently running.";
    }
    return CustomOptionPane.showTitledDialog(parentWindow, msg, title, JOptionPane.YES_NO_CANCEL_OPTION);
}

public static void showNetlistWarnings(final Netlist netlist, final Component parent) {
    // No dialogs are shown in restricted Tcl mode or while Tcl is connected.
    if ((AppUtils.isRestrictedTcl()) || (AppUtils.isTclConnected())) {
        return;
    }
    // Both texts are built on the calling thread; the dialogs follow later on the event thread,
    // the read warning before the LUT warning.
    final String netlistReadMsg = getNetlistReadWarning(netlist);
    final String lutMsg = getUninitializedLutWarning(netlist);
    javax.swing.SwingUtilities.invokeLater(new Runnable() {
        public void run() {
            if ((netlistReadMsg != null) && (!netlistReadMsg.isEmpty()))
            {
                CustomOptionPane.showTextDialog(parent, netlistReadMsg, "Netlist Read Warning", JOptionPane.WARNING_MESSAGE);
            }
            if ((lutMsg != null) && (!lutMsg.isEmpty()))
            {
                CustomOptionPane.showTextDialog(parent, lutMsg, "Uninitialized LUTs", JOptionPane.WARNING_MESSAGE);
            }
        }
    });
}

private static String getNetlistReadWarning(Netlist netlist) {
    String msg = netlist.getReadWarning();
    // An empty or invalid warning becomes null, so no dialog is shown for it.
    if (StringUtils2.isValid(msg)) {
        return msg;
    }
    return null;
}

private static String getUninitializedLutWarning(Netlist netlist) {
    // The message is returned only when the netlist lacks LUT init values; otherwise null.
    if (!netlist.hasLutInitValues()) {
        String msg = "This netlist contains LUT leaf cells without INIT property." + " This is because ngc2edif tool used to convert an ngc file strips out LUT init property for secured cores.";

        msg = msg + " " + AppUtils.getAppName() + " exported netlist for this design would not go through ISE tools.";
        return msg;
    }
    return null;
}

private static boolean hasChipscopeProbe(ProbeMap probes, Cell parentCell) {
    // True only when both arguments are non-null and the map has a probe for the cell.
    if ((probes != null) && (parentCell != null)) {
        if (probes.getProbe(parentCell) == null) {
            return false;
        }
        return true;
    }
    return false;
}

private static String buildBlackBoxMessage(Netlist netlist) {

    // A fully resolved netlist yields null without iterating its cells.
    if (netlist.isFullyResolved()) {
        return null;
    }
    HashSet boxes = new HashSet();
    CellIterator it = netlist.getCellIterator();
    // Needs a last opened project: its probe map decides which undefined cells are skipped.
    Project2 project = PlanAhead.getInstance().getLastOpenedProject();

    ProbeMap probes = project.getProbeMap(netlist);
    while (it.hasNext()) {
        Cell cell = it.nextCell();

        if ((cell.isUndefined()) &&
            (!hasChipscopeProbe(probes, cell))) {
            ModuleDef def = (ModuleDef)cell.getDefinition().getModuleDef();
            // Module definitions go into a set, so undefined cells sharing one definition count
            // once. Two such cells with the same module give "1 undefined cell was found".
            boxes.add(def);
        }
    }
    if (boxes.size() == 0) {
        return null;
    }
    String wasWere = boxes.size() == 1 ? "cell was" : "cells were";
    String boxBoxes = boxes.size() == 1 ? "a black box" : "black boxes";

    StringBuffer buff = new StringBuffer();
    buff.append("While importing this netlist, ").append(boxes.size()).append(" undefined ").append(wasWere).append(" found and converted to ").append(boxBoxes);
    buff.append(".\n");

    buff.append("Make sure you have loaded all intended module definitions before proceeding. ");

    if (project.isRtlProject()) {
        buff.append("\nBlack boxes can be populated by using the Add Sources operation and ");
        buff.append(" re-running Synthesis.\n");
    } else {
        buff.append("\nBlack boxes can be populated later by using the Add Sources operation.\n");
    }
    buff.append(boxes.size() == 1 ? "Module name: " : "Module names: ");

    boolean first = true;
    Iterator dit = boxes.iterator();
    while (dit.hasNext()) {
        ModuleDef def = (ModuleDef)dit.next();
        if (!first) {
            buff.append(", ");
        }
        buff.append(StringUtils2.truncate(def.getName(), StringUtils2.getMaxDisplayLength()));
        first = false;
        // Once the text passes 1000 characters, "..." is appended and the remaining names are
        // dropped; each name is also truncated to the display length.
        if (buff.length() > 1000) {
            buff.append("...");
            break;
        }
    }

    return buff.toString();
}

public void setProject(final Project2 project) {
    // Only the project changes; projectHolder and the design accessors stay as they were.
    this.project = project;
}
public DialogOwner getWorkspace() {
    // Null-safe: returns null when there is no parent window, and getController relies on that.
    return getParentWindow() != null ? getParentWindow().getViews() : null;
}
@Override
public ReportView getController() {
    return getWorkspace() != null ? getWorkspace().getContentArea().getController() : null;
}

public FedLinkSet getFedLinks() {
    // Both link getters need a design and do not check for null.
    return getDesign().getFedLinks();
}
public FedLinkSet getFedLinksFor(DataObject obj) {
        return getDesign().getFedLinksFor(obj);
}
// Throws when there is no project or the open project fails verification.
public void ensureProjectOpen(String caption) {
    // Exceptions from verifyOpen other than NoProjectException propagate unchanged.
    boolean noProject = getProject() == null;
    try {
        if (!noProject) {
            getProject().verifyOpen();
        }
    } catch (NoProjectException e) {
        noProject = true;
        // This return never completes: finally sees noProject true and throws a new
        // NoProjectException in place of the caught one.
        return;
    } finally {
        if (noProject) {
            NoProjectException ex = new NoProjectException();
            // A given caption is used as is; otherwise a NoProjectCaption bound to this view
            // supplies it.
            if (caption != null) {
                ex.setCaption(caption);
            } else {
                ex.setCaptionSupplier(new NoProjectCaption(this));
            }
            throw ex;
        }
    }
}
public void showConsole() {
    // Shows the console frame by its view type name in this view's docking layout.
    getDockingLayout().showFrame(ViewType.CONSOLE.getName());
}
@Override
public DockableMainPanel getApplication() {
    return getParentWindow();
}
@Override
public DataModel getDataModel() {return getDesignData(); }
@Override
public CellSelection getSelectionModel() {
    return getDesignFlags(); }

  /**
   * Shows the name and the version of the application.
   */
  public void showAboutDialog() {
    JOptionPane.showMessageDialog(getWindow(), AppEnvironment.getAppName() + " " + AppEnvironment.getVersionString(),
        "About " + AppEnvironment.getAppName(), JOptionPane.INFORMATION_MESSAGE);
  }

  // -------------------------------------------------------------------------
  // Forms the menus, the views and the commands call
  // -------------------------------------------------------------------------

  /** The design view of the window this tab is in, or null when none shows. */
  public ProjectView getCanvas() {
    ProjectWindow window = getParentWindow();
    return window == null ? null : window.getCurrentView();
  }

  /** The project of the tab, or null. */
  public Project2 getProjectRef() {
    return getProject();
  }

  /** The toolbar whose buttons run the commands of the tab. */
  public StatusBar getCommandMgr() {
    // Returns getStatusBar(), which is the parent window's status bar.
    return getStatusBar();
  }

  /** Whether this tab is the one its window shows. */
  public boolean isActive() {
    ProjectWindow window = getParentWindow();
    // Compared by identity, so only this exact instance counts as active; false without a window.
    return window != null && window.getCurrentView() == this;
  }

  /** The owner of the dialogs of the tab: its workspace (its window as the dialogs' parent). */
  public DialogOwner getOwnerComponent() {
    return getWorkspace();
  }

  /** The docking layout of the tab's frames. */
  public ui.views.DocumentLayout getDockingLayout() {
    // Returns the layout from getLayout().
    return getLayout();
  }

  /**
   * Created once per tab and never replaced; the getter returns this instance.
   */
  private final HiddenFilter hiddenFilter = new HiddenFilter();

  /**
   * Created once per tab and never replaced; the getter returns this instance.
   */
  private final RouteConstraints routeConstraints = new RouteConstraints();

  /** Which netlist objects the tab's views keep the names of to themselves (hidden instances). */
  public HiddenFilter getHiddenFilter() {
    return hiddenFilter;
  }

  /** The routing constraints of the design's nets (whether a net's route is fixed). */
  public RouteConstraints getRouteConstraints() {
    return routeConstraints;
  }

  /** Tells the user that the chosen command can't run in the tab as it is now. */
  public void handleUnavailableAction() {
    // The text depends only on whether a project is set.
    String msg = hasProject() ? "This command is not available for the current design."
        : "This command needs an open project.";
    CustomOptionPane.showTextDialog(getWindow(), msg, "Command Not Available", JOptionPane.INFORMATION_MESSAGE);
  }
}

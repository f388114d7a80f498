/*
 * Task that opens a project file and then does the work that follows the open. execute logs the
 * version, raises the Tcl console busy depth and opens the project. It uses the conversion options
 * when they allow conversion and ProjectActions.openProject otherwise, then updates run properties
 * if needed. setProgress lowers the busy depth again. On DONE with an opened project it records
 * the root directory, may set the default IP location, raises the owner and may show information
 * dialogs. It then touches the file, releases the project and hands any scripts to the run-script
 * action. With promptOnFailure set, execute opens nothing and setProgress runs the design-tools
 * action with a reload runnable instead.
 */
package ui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.actions.ProjectActions;
import ui.actions.RunPropertyUpdater;
import ui.data.common.TaskStatus;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.FileMgr;
import ui.project.dialogs.ConvertProjectDialog;
import ui.frmwork.AppCommand;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.AddDesignToolsAction;
import ui.views.commands.RunScriptAction;

class OpenProjectTask implements Task
  {
  /**
   * Set by execute from whichever open path ran; it stays null when execute returned early, which
   * skips the DONE block and the release in setProgress.
   */
  private Project2 project;
  final String fileName;
  final boolean promptOnFailure;
  final Object parameters;
  final boolean forceLoad;
  final boolean readOnly;
  /**
   * Must not be null, since canConvert is called on it in execute and again in setProgress.
   */
  final ConvertProjectDialog options;
  final boolean checkLibrary;
  final boolean warnDefaultLibrary;
  /**
   * Raw list handed to the RUN_SCRIPT action when it is non-null and non-empty.
   */
  final ArrayList scripts;
  final PlanAheadBaseTab owner;

  OpenProjectTask(PlanAheadBaseTab o, String fileName, boolean promptOnFailure, Object parameters, boolean forceLoad, boolean readOnly, ConvertProjectDialog options, boolean checkLibrary, boolean warnDefaultLibrary, ArrayList scripts)
    {
    this.owner = o;
    this.fileName = fileName;
    this.promptOnFailure = promptOnFailure;
    this.parameters = parameters;
    this.forceLoad = forceLoad;
    this.readOnly = readOnly;
    this.options = options;
    this.checkLibrary = checkLibrary;
    this.warnDefaultLibrary = warnDefaultLibrary;
    this.scripts = scripts;
    }

  public String getTitle()
    {
    return "Open Project";
    }

  public String getMessage()
    {
    return "Opening project " + fileName + "...";
    }

  public boolean isIndeterminate()
    {
    return true;
    }

  public boolean isAvailable()
    {
    return false;
    }

  public boolean isFinished() { return true; }

  public void execute()
    {
    // With promptOnFailure set nothing is opened or logged here; setProgress does the follow-up
    // instead.
    if (promptOnFailure)
      {
      return;
      }

    // The log line needs both a valid file name and a readable version; otherwise only the log is
    // skipped.
    final String productVersion = FileUtils2.readProductVersion(fileName);
    if (StringUtils2.isValid(fileName) && StringUtils2.isValid(productVersion))
      {
      AppEnvironment.log("Opening " + AppEnvironment.getAppName() + " Project: " + fileName + ". Version: " + productVersion);
      }

    // Raised before opening; setProgress lowers it on every call without promptOnFailure.
    TclConsole.getInstance().updateBusyDepth(true);
    // The conversion path sets project itself; only when conversion is not allowed does the plain
    // open run, with forced loading if forceLoad or readOnly is set.
    if (!tryOpenWithOptions(parameters))
      {
      project = ProjectActions.openProject(fileName, (this.forceLoad || this.readOnly), parameters);
      }

    if (project!=null && project.needsPropertyUpdate())
      {
      RunPropertyUpdater.updateProperties(project);
      }
    }

  public void setProgress(int progress)
    {
    // Lowers the busy depth raised in execute, unless execute returned early for promptOnFailure.
    if (!promptOnFailure)
      {
      TclConsole.getInstance().updateBusyDepth(false);
      }

    // The reload runnable, once run, shows the application's dialog with an exit runnable.
    if (promptOnFailure)
      {
      final ProjectReloadRunnable prr = new ProjectReloadRunnable(this);
      new AddDesignToolsAction(owner, prr).runWithHandling();
      }

    // The post-open work needs both an opened project and the DONE status; other values go
    // straight to touching the file.
    if (project != null && progress == TaskStatus.DONE)
      {
      // The root is the file's parent, so dir/p.xpr gives root dir, stored with the name p.xpr.
      final File pfile = new File(fileName);
      final String projPath = pfile.getParent();
      final Project2 proj = PlanAhead.getInstance().getLastOpenedProject();
      proj.setRootDir(projPath);

      PlanAhead.getInstance().setProjectsRoot(projPath, pfile.getName());

      // The IP root is one level above the project directory, and becomes the default IP location
      // only for IP-only projects when an IP project exists there.
      String ipProjRoot = FileUtils2.getParentPath(projPath);
      if (project.isIPOnlyProject() && ProjectActions.doesIpProjectExist(ipProjRoot))
        {
        Preferences.getInstance().setPreference("DEFAULT_IP_LOCATION", ipProjRoot);
        }

      owner.toFront();

      // The dialogs need a view to parent them, so every step below runs only when a frame exists
      // for the project.
      if (PlanAhead.getInstance().hasFrameForProject(proj))
        {
        final ProjectView pv = PlanAhead.getInstance().getFrameForProject(proj).getCurrentView();

        // The library notice appears only when not interactive, after conversion or a library
        // check without forced load, with warnDefaultLibrary set and a block design in the
        // non-work default library.
        if ((options.canConvert() || (checkLibrary && !forceLoad)) && !AppEnvironment.isInteractive() && project.getDesignMgr() != null && warnDefaultLibrary && usesNonWorkLibrary(project.getDesignMgr()))
          {
          final String msg = AppEnvironment.getAppName() + " no longer uses 'work' as the default library. Your files have been moved to the default library '" +
                            project.getDefaultLibrary() + "'. This can be changed later in the 'Project Settings' dialog.";
          CustomOptionPane.showTextDialog(pv.getDialogOwner().getDialogParent(), msg, "Default Library", JOptionPane.INFORMATION_MESSAGE);
          }

        if (!AppEnvironment.isLabtools() && !AppEnvironment.isVitisAnalyzerMode() && !AppEnvironment.isXppMode() && project.filesAddedToUtilsOnOpen())
          {
          CustomOptionPane.showTextDialog(pv.getDialogOwner().getDialogParent(), "One or more synthesis or implementation runs use tcl.pre " +
                                                               " or tcl.post hook scripts.  These scripts have been imported into the " +
                                                               "utils_1 fileset in  the project.", "Additional Run Scripts Detected",
                  JOptionPane.INFORMATION_MESSAGE);
          }

        // Under the same conversion or library-check condition, the owner starts its IP status
        // report timer when the project needs a report and the session is not interactive.
        if ((options.canConvert() || (checkLibrary && !forceLoad)) && proj.needsIpStatusReport() && !AppEnvironment.isInteractive())
          {
          owner.startReportIpStatusTimer();
          }
        }
      }

    // Touching the access time is best effort; an IOException is ignored so the remaining steps
    // still run.
    try
      {
      FileUtils2.touchAccessTime(new File(fileName));
      }
    catch (final IOException ignored)
      {
      }

    if (AppEnvironment.isLabtools())
      {
      // Only created here, with a 500 ms delay and the scheduled flag set; when it fires it
      // detaches the window frame.
      new LabtoolsProjectTimer(this, 500, true, "Show Labtools Project");
      }

    // Released only after the checks above have used it.
    if (null != project)
      {
      Project2.releaseProject(project);
      }

    // The owner's RUN_SCRIPT action must be a RunScriptAction, or the cast throws.
    if (scripts != null && scripts.size() > 0)
      {
      ((RunScriptAction) owner.getAction(AppCommand.RUN_SCRIPT)).openFiles(scripts);
      }
    }

  /**
   * True when the default library is set, is not "work", and some block design in any constraint
   * set comes from a library and names it; e.g. default lib_x with a block design in lib_x gives
   * true, default work gives false.
   */
  private boolean usesNonWorkLibrary(final FileMgr designMgr)
    {
    if (designMgr == null || project == null)
      {
      return false;
      }

    final String defaultLibrary = project.getDefaultLibrary();
    if (defaultLibrary != null && !"work".equals(defaultLibrary))
      {
      for (final ConstraintSet cs : designMgr.getConstraintSets())
        {
        for (final BlockDesign bd : cs.getBlockDesigns())
          {
          if (bd.getLibraryInfo().isFromLibrary() && defaultLibrary.equals(bd.getLibrary()))
            {
            return true;
            }
          }
        }
      }

    return false;
    }

  private boolean tryOpenWithOptions(final Object parameters)
    {
    // Opens with the options' name and path and takes the last opened project; returning true
    // tells execute to skip the plain open.
    if (options.canConvert())
      {
      ProjectActions.openProjectWithLogging(fileName, options.getProjectName(), options.getProjectPath(), parameters);
      project = PlanAhead.getInstance().getLastOpenedProject();
      return true;
      }
    else
      {
      return false;
      }
    }
  }

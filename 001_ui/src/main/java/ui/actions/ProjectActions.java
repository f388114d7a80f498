/*
 * Static entry points that hand project-level UI actions to native command bindings or to Tcl
 * commands run through the console. Most actions first make the target project current through
 * applyCurrentProject, which picks the lab-tools command set or the regular project command set,
 * so the native call that follows acts on that project. Native calls that return an int count as
 * successful only when they return 0. Opening, saving and archiving first reject UNC paths on
 * Windows with an error dialog. The two block design exports filter their candidates with
 * SimExportableFilter or SimExportableOrIpFilter before building any Tcl command.
 */
package ui.actions;

import com.google.common.collect.Collections2;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.TclConsole;
import ui.data.prefs.Board;
import ui.data.prefs.BoardConnection;
import ui.data.prefs.BoardConnectionSet;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignMode;
import ui.data.design.SourceFileSet;
import ui.data.device.part.Part;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Preferences;
import ui.frmwork.designcmds;
import ui.frmwork.prjcmdsi;
import ui.frmwork.saltcmdsi;
import ui.project.Project2;
import ui.project.ProjectUpdateMode;
import ui.project.projecti;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;

public class ProjectActions {
  /**
   * Always asks the command layer to update the perspective; callers that must not change it use
   * applyCurrentProject with false.
   */
  public static void setCurrentProject(Project2 proj) {
    applyCurrentProject(proj, true);
  }

  public static void applyCurrentProject(Project2 proj, boolean updatePerspective) {
    // A null project is ignored, so the result of getCurrentProject can be passed in without a
    // check.
    if (proj == null) {
      return;
    }

    // Lab-tools mode has its own command set; both branches take the same native pointer and
    // perspective flag.
    if (AppEnvironment.isLabtools()) {
      saltcmdsi.SALTCmds_setCurrentProject(proj.getCPtr(), updatePerspective);
    } else {
      prjcmdsi.ProjectCmds_setCurrentProject(proj.getCPtr(), updatePerspective);
    }
  }

  /** Makes the project current (same as applyCurrentProject). */
  public static void activateProject(Project2 proj, boolean updatePerspective) {
    applyCurrentProject(proj, updatePerspective);
  }

  /** A recent location is offered only while it is still a directory. */
  public static boolean isValidLocation(String location) {
    // The location is trimmed before both checks, so " /tmp " is valid when /tmp is a directory,
    // while null, "" and "   " are not.
    return location != null && !location.trim().isEmpty() && new java.io.File(location.trim()).isDirectory();
  }

  /** Whether IP simulation uses the precompiled libraries (same as setIpStaticUsePreCompiledLibs). */
  public static void setUsePrecompiledSim(boolean enable) {
    setIpStaticUsePreCompiledLibs(enable);
  }

  /** Whether an IP upgrade writes its log (same as setGenerateUpgradeLog). */
  public static void setGenerateLog(boolean enable) {
    setGenerateUpgradeLog(enable);
  }

  public static Project2 getCurrentProject() {
    return PlanAhead.getInstance().getCurrentProject();
  }

  public static Project2 createProject(
      String projectName,
      String projectDir,
      Part part,
      Board board,
      boolean createSubdirectory)
      throws CommandFailedException {
    // Creates the project with null board connections; what null means is decided by
    // PlanAhead.createProject.
    return createProjectWithOptions(projectName, projectDir, part, board, createSubdirectory, null);
  }

  public static Project2 createProjectWithOptions(
      String projectName,
      String projectDir,
      Part part,
      Board board,
      boolean createSubdirectory,
      BoardConnectionSet boardConns)
      throws CommandFailedException {
    return PlanAhead.getInstance()
        .createProject(projectName, projectDir, part, board, createSubdirectory, boardConns);
  }

  public static boolean archiveProject(
      Project2 proj,
      String archivePath,
      String archiveZipPath,
      boolean appendFormat,
      boolean alwaysIncludeLocalSourceFiles,
      boolean copyProjectFilesFromLogicalLoc,
      boolean skipZipping) {
    // The UNC check runs before the project is made current, so a rejected path shows the error
    // dialog and leaves the current project unchanged.
    if (!checkNotUncPath(archivePath, "Archive Project")) {
      return false;
    }

    setCurrentProject(proj);
    // The third native argument is fixed to true, and any return code other than 0 becomes false.
    return prjcmdsi.ProjectCmds_archiveProject(archivePath, archiveZipPath, true, appendFormat, copyProjectFilesFromLogicalLoc, skipZipping, alwaysIncludeLocalSourceFiles) == 0;
  }
  public static boolean importXise(String xisePath, boolean flattenHierarchy) {
    // No project is made current before these imports; as with archiving, only a 0 return counts
    // as success.
    return prjcmdsi.ProjectCmds_importXise(xisePath, flattenHierarchy) == 0;
  }

  public static boolean importXst(String xstPath, boolean flattenHierarchy) {
    return prjcmdsi.ProjectCmds_importXst(xstPath, flattenHierarchy) == 0;
  }

  public static boolean importSynplify(String prjPath, boolean flattenHierarchy) {
    return prjcmdsi.ProjectCmds_importSynplify(prjPath, flattenHierarchy) == 0;
  }

  public static void setDesignMode(Project2 project, DesignMode designMode) {
    // The mode is written to the project's active constraint set, as the enum's numeric code.
    designcmds.HTCDesignCommands_setDesignMode(project.getSourceManager().getActiveConstraintSet().getCPtr(),
        designMode.code);
  }

  public static void setEdifTopFile(
      Project2 project, ConstraintSet constraintSet, String filePath) {
    // If the file belongs to a block design that is disabled, that design is enabled first,
    // wrapped in a one-element SourceFileSet because the enable command takes a set.
    BlockDesign blockDesign = project.getSourceManager().findBlockDesign(new File(filePath));
    if (blockDesign != null && !blockDesign.isEnabled()) {
      setCurrentProject(project);
      SourceFileSet design = new SourceFileSet();
      design.add(blockDesign);
      designcmds.HTCDesignCommands_setEnabled(design.getCPtr(), true);
    }
    // A null constraint set falls back to the project's active set.
    if(constraintSet == null)
      constraintSet = project.getSourceManager().getActiveConstraintSet();

    designcmds.HTCDesignCommands_setEdifTopFile(constraintSet.getCPtr(), filePath);
  }

  // partOrBid may be a Part, a Board or null; anything else returns null.
  public static Project2 openProject(
      final String projSpecPath, final boolean noMigrationDialog, final Object partOrBid) {
    // Null, Part and Board pass this guard; any other type, for example a String, returns null
    // before the UNC check runs.
    if (!(partOrBid instanceof Part)&&!(partOrBid instanceof Board)&&partOrBid!=null) {
      return null;
    }

    if (!checkNotUncPath(projSpecPath, "Open Project")) {
      return null;
    }

    return PlanAhead.getInstance().openProject(projSpecPath, noMigrationDialog, partOrBid);
  }

  public static void closeProject(Project2 proj, boolean includeSubDesigns) {
    // The project's closing flag is set before the busy wait, and the application-wide closing
    // flag is raised only while Tcl is busy and lowered again at the end.
    proj.setClosing(true);

    if (AppEnvironment.isTclBusy()) {
      AppEnvironment.setProjectClosing(true);
    }

    // Wait until the project's sources are no longer busy
    if (proj.getSourceManager() != null) {
      // Polls every 200 ms with no timeout, so this call blocks for as long as the source manager
      // reports busy.
      while (proj.getSourceManager().isBusy()) {
        AppEnvironment.sleep(200);
      }
    }

    // Vitis analyzer and XPP modes close through the Tcl close_project command, which does not
    // receive includeSubDesigns. The regular path makes the project current first because the
    // native close takes no project argument.
    if (AppEnvironment.isVitisAnalyzerMode() || AppEnvironment.isXppMode()) {
      final TclConsole tcl = TclConsole.getInstance();
      tcl.evalCommand("close_project");
    } else if (!AppEnvironment.isLabtools()) {
      setCurrentProject(proj);
      prjcmdsi.ProjectCmds_closeProject(includeSubDesigns);
    } else {
      LabToolsCommands.closeProject();
		}

    if (AppEnvironment.isTclBusy()) {
      AppEnvironment.setProjectClosing(false);
    }
  }

  public static void setBoardConnections(Project2 project, BoardConnectionSet boardConns) {
    setCurrentProject(project);

    // Only connections whose component sits on the project's current board are passed on; with
    // three connections of which one is on another board, two are sent. When the project has no
    // board, 0 is passed as the board pointer.
    Board boardAsset = project.getBoard();
    BoardConnectionSet connForAsset = new BoardConnectionSet();
    for (Iterator it = boardConns.iterator(); it.hasNext();) {
      BoardConnection bc = (BoardConnection)it.next();
      if (bc.getComponent().getBoard().equals(boardAsset)) {
        connForAsset.add(bc);
      }
    }

    projecti.ProjUtils_setBoardConnections(
        project.getCPtr(),
        (boardAsset == null) ? 0 : boardAsset.getCPtr(),
        connForAsset.getCPtr());
  }

  public static void setBoard(Project2 proj, Board board) {
    setCurrentProject(proj);

    prjcmdsi.ProjectCmds_setBoard(board.getCPtr());

    // The unsupported-part flag is recomputed from the project's part as it stands after the board
    // command.
    AppEnvironment.setUnsupportedPart(proj != null && proj.getPart() != null && !proj.getPart().getDeviceInfo().isSupported());
  }

  public static void setPart(Project2 proj, Part part) {
    setCurrentProject(proj);

    prjcmdsi.ProjectCmds_setPart(part.getCPtr());

    // Here the flag comes from the given part. Run properties are then updated for the whole
    // project when it has no runs, and otherwise only for its active run.
    AppEnvironment.setUnsupportedPart(part != null && !part.getDeviceInfo().isSupported());

    if (proj.hasNoRuns()) {
      RunPropertyUpdater.update(proj, null, null, null, part, null, null, true, false);
    } else {
      RunPropertyUpdater.updateForRun(proj, proj.getActiveRun(), null, null, null, part, null, null, true, false);
		}
  }

  /**
   * Saves the project under a new name and location.
   *
   * @param  proj         the project to save
   * @param  projName     the new project name
   * @param  projLocation the new project location
   * @param  overwrite    passed on to the save command
   */
  public static void saveProjectAs(
      Project2 proj,
      String projName,
      String projLocation,
      boolean overwrite) {
      // This variant always includes sub-designs.
      saveProjectAsWithMode(proj, projName, projLocation, true, overwrite);
  }

  public static void saveProjectAsWithMode(
      Project2 proj,
      String projName,
      String projLocation,
      boolean includeSubDesigns,
      boolean overwrite) {
    if (!checkNotUncPath(projLocation, "Save Project As")) {
      return;
    }

    setCurrentProject(proj);

    // The lab-tools save command takes no includeSubDesigns argument, so that flag only affects
    // the regular command.
    if (!AppEnvironment.isLabtools()) {
      prjcmdsi.ProjectCmds_saveProjectAs(projName, projLocation, overwrite, includeSubDesigns);
    } else {
      saltcmdsi.SALTCmds_saveProjectAs(projName, projLocation, overwrite);
		}
  }

  public static void openProjectWithLogging(
      String projPath, String destName, String destPath, Object partOrBid) {
    // The assertion repeats openProject's type guard; with assertions off, a wrong type still
    // makes openProject return null, and then nothing is saved.
    assert (partOrBid instanceof Part) || (partOrBid instanceof Board) || (partOrBid == null);

    // Message "Project 1-200" is lowered to INFO only for the duration of the open and is then set
    // to CRITICAL_WARNING, whatever it was before.
    ui.frmwork.messages.MessageConfig.setSeverity("Project 1-200", ui.frmwork.messages.MessageType.INFO);
    Project2 dest = openProject(projPath, true, partOrBid);
    ui.frmwork.messages.MessageConfig.setSeverity("Project 1-200", ui.frmwork.messages.MessageType.CRITICAL_WARNING);
    // Saves with overwrite on; nothing is saved if the open was refused.
    if (dest == null) {
      return;
    }
    saveProjectAs(dest, destName, destPath, true);
  }

  // Sets the webtalk option as a user setting
  public static void setWebtalkUser (boolean setting) {
    String settingStr;
    // For true this builds "config_webtalk -user on".
    settingStr = "config_webtalk -user "+ (setting?"on":"off");
    TclConsole.getInstance().evalCommand(settingStr);
  }

  /** Checks if an IP Project exists. */
  public static boolean doesIpProjectExist(String cellName) {
    return prjcmdsi.ProjectCmds_doesIPProjectExist(cellName);
  }

  public static String getIpProjectPath(String cellName) {
    return prjcmdsi.ProjectCmds_getIPProjectPath(cellName);
  }

  /**
   * @param  name the simulation set to make active
   */
  public static void setActiveSimSet(String name) {
    prjcmdsi.ProjectCmds_setActiveSimSet(name);
  }

  private static boolean checkNotUncPath(String projectPath, String actionName) {
    // The check applies only on Windows; on other platforms every path passes.
    if (AppEnvironment.isWindows() && FileUtils2.isUncPath(projectPath)) {
      CustomOptionPane.showTextDialog(
          AppEnvironment.getActiveWindow(),
          "UNC paths are not supported. Please use a mapped drive.",
          actionName,
          JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  public static void exportBdSynth(Project2 p, Collection<BlockDesign> files) {
    // The filtered collection is a live Guava view, so the predicate is applied again each time it
    // is checked or iterated.
    Collection<BlockDesign> cands = Collections2.filter(files, new SimExportableFilter());
    if (cands.isEmpty()) {
      return;
    }

    // The project is made current only when at least one design is exportable.
    setCurrentProject(p);

    final TclConsole tcl = TclConsole.getInstance();
    for (Iterator iter = cands.iterator(); iter.hasNext(); ) {
      BlockDesign bd = (BlockDesign) iter.next();
      // Each design gets its own Tcl command, with its name in braces so Tcl takes it as one word.
      tcl.evalCommand("export_bd_synth [get_files {" + bd.getName() + "}]");
    }
  }

  public static void setTargetSim(Project2 project, String simulator) {
    // Any name containing "modelsim" in any case, such as "ModelSim SE", is replaced by the fixed
    // name. Names that fail StringUtils2.isValid are passed on unchanged.
    if (StringUtils2.isValid(simulator) && simulator.toLowerCase().contains("modelsim")) {
      // Force name pattern.
      simulator = "QuestaSim/ModelSim";
    }

    setCurrentProject(project);
    prjcmdsi.ProjectCmds_setTargetSim(simulator);
  }

  public static void exportSimulation(Project2 p, Collection<BlockDesign> files, boolean copyFiles) {
    Collection<BlockDesign> cands = Collections2.filter(files, new SimExportableOrIpFilter());
    if (cands.isEmpty()) {
      return;
    }
    setCurrentProject(p);

    final TclConsole tcl = TclConsole.getInstance();
    // Designs a and b with copyFiles and directory /out produce "export_simulation -force
    // -export_source_files -of_objects [get_files [list {a} {b}]] -directory {/out}", run as one
    // Tcl command.
    String cmd = "export_simulation -force ";

    if (copyFiles) {
      cmd += "-export_source_files ";
    }

    cmd += "-of_objects [get_files [list";
    for (Iterator iter = cands.iterator(); iter.hasNext(); ) {
      BlockDesign bd = (BlockDesign) iter.next();
      // braces keep Tcl from splitting or substituting the name
      cmd += " {" + bd.getName() + "}";
    }
    cmd += "]]";

    // The directory option is added only when the project's export directory passes
    // StringUtils2.isValid.
    String dir = p.getSimExportDir();
    if (StringUtils2.isValid(dir)) {
      cmd += " -directory {" + dir + "}";
    }

    tcl.evalCommand(cmd);
  }

  public static void setCompiledLibDirPath(Project2 p, String simulator, String compiledLibDirPath) {
    setCurrentProject(p);
    prjcmdsi.ProjectCmds_setCompiledLibDirPath__SWIG_1(simulator, compiledLibDirPath);
  }

  public static void setSimulatorLanguage(Project2 p, String language) {
    setCurrentProject(p);
    prjcmdsi.ProjectCmds_setSimulatorLanguage(language);
  }

  public static void setConfigureDesignForHierAccess(boolean enable) {
    prjcmdsi.ProjectCmds_setConfigureDesignForHierAccess(enable);
  }

  public static boolean isValidArchForHierAccessSim(Project2 p) {
    return prjcmdsi.ProjectCmds_isValidArchForHierAcessSimulation(p.getCPtr());
  }

  public static boolean getConfigureDesignForHierAccess(Project2 p) {
    return prjcmdsi.ProjectCmds_getConfigureDesignForHierAccess(p.getCPtr());
  }

  public static void setTargetLang(Project2 p, String mode) {
    setCurrentProject(p);
    prjcmdsi.ProjectCmds_setTargetLang(mode);
  }

  public static void setDefaultLibrary(Project2 p, String libname) {
    setCurrentProject(p);
    prjcmdsi.ProjectCmds_setDefaultLibrary(libname);
  }

  public static void setEnableCoreContainer(Project2 p, boolean enable) {
    setCurrentProject(p);
    prjcmdsi.ProjectCmds_setEnableCoreContainer(enable);
  }

  public static void syncCoreContainerSetting(Project2 p) {
    final Preferences prefs = Preferences.getInstance();
    String prefName = "USE_CORE_CONTAINER_FOR_IP";
    // Acts only when the preference is stored. The project's current value serves as the default,
    // and the setter runs only on a mismatch; a stored true with a project value of false enables
    // the core container.
    if (prefs.contains(prefName)) {
      setCurrentProject(p);
      boolean useCorecontainer = prjcmdsi.ProjectCmds_getEnableCoreContainer(p.getCPtr());
      boolean prefEnable = prefs.getBoolean(prefName, useCorecontainer);
      if (prefEnable != useCorecontainer) {
        setEnableCoreContainer(p, prefEnable);
			}
    }
  }

  public static void setProjectSimExportDir(Project2 p, String dir) {
    setCurrentProject(p);
    prjcmdsi.ProjectCmds_setProjectSimExportDir(dir);
  }

  public static void setIpStaticUsePreCompiledLibs(boolean enable) {
    prjcmdsi.ProjectCmds_setIpStaticUsePreCompiledLibs(enable);
  }

  public static void setGenerateUpgradeLog(boolean enable) {
    prjcmdsi.ProjectCmds_setGenerateUpgradeLog(enable);
  }

  public static void setSourceMgmtMode(Project2 p, ProjectUpdateMode m) {
    setCurrentProject(p);
    // The mode is passed to the native layer by its ID.
    prjcmdsi.ProjectCmds_setSourceMgmtMode(m.getID());
  }
}

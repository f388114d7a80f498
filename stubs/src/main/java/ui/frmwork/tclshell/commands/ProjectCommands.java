package ui.frmwork.tclshell.commands;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.Projects;
import ui.data.containers.containersi;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignFileType;
import ui.data.design.FileMgr;
import ui.data.design.FileSetChangeKind;
import ui.frmwork.designcmds;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.ObjectClass;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclLists;
import ui.frmwork.tclshell.TclObjects;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the project and file set commands of the host's Tcl
 * shell, over the stand-in's project store (Projects) and the file sets of the current project
 * (FileMgr, ConstraintSet): create_project, open_project, close_project, archive_project,
 * write_project_tcl, current_project, get_projects, current_fileset, get_filesets,
 * create_fileset, delete_fileset, get_files, add_files, import_files, remove_files, move_files,
 * reorder_files, get_runs, create_pr_configuration; and the object classes
 * project, fileset, file, run and pr_configuration with their
 * properties (PART, BOARD_PART, TARGET_LANGUAGE, ... of a project; TOP, FILESET_TYPE of a file set;
 * FILE_TYPE, IS_ENABLED of a file). A change is written to the project file and told to the
 * program by the database's events: FILE_SET_NEW, FILE_SET_CHANGE and FILE_SET_DELETE about the
 * project (the set and, for a change, what changed as data), PART_MODIFIED, BOARD_MODIFIED and
 * PROJECT_CHANGE about the project; PROJECT_NEW (through prjcmdsi) and PROJECT_CLOSE announce a
 * project made, opened or closed.
 */
public class ProjectCommands implements CommandFamily {

  /** The events of the database (ConfigEventType's codes). */
  private static final int BOARD_MODIFIED = 1001;
  private static final int FILE_SET_CHANGE = 1026;
  private static final int FILE_SET_DELETE = 1027;
  private static final int FILE_SET_NEW = 1028;
  private static final int PART_MODIFIED = 1074;
  private static final int PROJECT_CHANGE = 1084;
  private static final int PROJECT_CLOSE = 1085;

  /** The options of the get_* commands. */
  private static final String[] QUERY = {"-quiet", "-regexp", "-nocase", "-filter=", "-of_objects="};

  @Override
  public void register(TclShell shell) {
    TclObjects objects = shell.objects();
    objects.addClass(projectClass());
    objects.addClass(fileSetClass());
    objects.addClass(fileClass());
    objects.addClass(runClass());
    objects.addClass(prConfigurationClass());
    shell.register("create_project", ProjectCommands::createProject);
    shell.register("open_project", ProjectCommands::openProject);
    shell.register("close_project", ProjectCommands::closeProject);
    shell.register("archive_project", ProjectCommands::archiveProject);
    shell.register("write_project_tcl", ProjectCommands::writeProjectTcl);
    shell.register("current_project", ProjectCommands::currentProject);
    shell.register("get_projects", ProjectCommands::getProjects);
    shell.register("current_fileset", ProjectCommands::currentFileSet);
    shell.register("get_filesets", ProjectCommands::getFileSets);
    shell.register("create_fileset", ProjectCommands::createFileSet);
    shell.register("delete_fileset", ProjectCommands::deleteFileSet);
    shell.register("get_files", ProjectCommands::getFiles);
    shell.register("add_files", (s, w) -> addFiles(s, w, false));
    shell.register("import_files", (s, w) -> addFiles(s, w, true));
    shell.register("remove_files", ProjectCommands::removeFiles);
    shell.register("move_files", ProjectCommands::moveFiles);
    shell.register("reorder_files", ProjectCommands::reorderFiles);
    shell.register("get_runs", ProjectCommands::getRuns);
    shell.register("create_pr_configuration", ProjectCommands::createPrConfiguration);
  }

  //======================================================================
  // The objects of the current project
  //======================================================================
  /** The current project, or the error of a command that needs one. */
  static DbObject project() throws TclException {
    DbObject project = Projects.current();
    if (project == null) {
      throw new TclException("no open project");
    }
    return project;
  }

  static FileMgr fileMgr(DbObject project) {
    return new FileMgr(project.memberHandle("fileMgr"));
  }

  private static List<DbObject> openProjects() {
    return Projects.manager().objects("projects");
  }

  /** The file sets of the current project (none without a project). */
  static List<DbObject> fileSets() {
    List<DbObject> sets = new ArrayList<>();
    DbObject project = Projects.current();
    if (project != null) {
      for (ConstraintSet set : fileMgr(project).getFileSets()) {
        sets.add(DbObject.of(set.getHandle()));
      }
    }
    return sets;
  }

  /** The files (entries) of the file set, in their order. */
  static List<DbObject> filesOf(DbObject set) {
    List<DbObject> files = new ArrayList<>();
    for (BlockDesign entry : new ConstraintSet(set.handle()).getBlockDesigns()) {
      files.add(DbObject.forObject(entry));
    }
    return files;
  }

  /** The files of every file set of the current project. */
  private static List<DbObject> allFiles() {
    List<DbObject> files = new ArrayList<>();
    for (DbObject set : fileSets()) {
      for (DbObject file : filesOf(set)) {
        if (!files.contains(file)) {
          files.add(file);
        }
      }
    }
    return files;
  }

  /** The project that owns the file set (through its sources manager), or null. */
  static DbObject projectOf(DbObject set) {
    DbObject manager = set.owner();
    DbObject project = (manager == null) ? null : manager.owner();
    return (project != null && project.kind().equals("Project")) ? project : null;
  }

  private static File fileOf(DbObject entry) {
    Object file = entry.get("file");
    return (file instanceof File) ? (File) file : new File(entry.getString("name"));
  }

  /** A path as the Tcl commands write it: absolute, with forward slashes. */
  private static String path(File file) {
    return file.getAbsolutePath().replace('\\', '/');
  }

  private static List<DbObject> runs() {
    DbObject project = Projects.current();
    return (project == null) ? new ArrayList<>() : project.member("runMgr").objects("runs");
  }

  //======================================================================
  // The object classes
  //======================================================================
  private static ObjectClass projectClass() {
    return new ObjectClass("project", "Project", ProjectCommands::openProjects)
        .property("DIRECTORY", project -> project.getString("directory").replace('\\', '/'), null)
        .property("ID", project -> project.getString("projectID"), null)
        .property("PART", ProjectCommands::partName, ProjectCommands::setPart)
        .property("BOARD_PART", ProjectCommands::boardName, ProjectCommands::setBoard)
        .property("TARGET_LANGUAGE", project -> language(project, "targetLang", "targetLangAsStr", "Verilog"),
            (project, value) -> setLanguage(project, "targetLang", value))
        .property("SIMULATOR_LANGUAGE", project -> language(project, "simulatorLanguage", "targetLangAsStr", "Mixed"),
            (project, value) -> setLanguage(project, "simulatorLanguage", value))
        .property("TARGET_SIMULATOR", "targetSim")
        .property("DEFAULT_LIB", "defaultLibrary")
        .property("SOURCE_MGMT_MODE", ProjectCommands::sourceMgmtMode, ProjectCommands::setSourceMgmtMode)
        .property("IP_REPO_PATHS", DbObject.key("property", "IP_REPO_PATHS"))
        .onChange(ProjectCommands::projectChanged);
  }

  private static String partName(DbObject project) {
    long part = project.getLong("part");
    return DbObject.isObject(part) ? DbObject.of(part).getString("name") : "";
  }

  private static void setPart(DbObject project, String name) throws TclException {
    DbObject part = ui.data.device.parts.part.findPart(name);
    if (part == null) {
      throw new TclException("part '" + name + "' is not available");
    }
    project.set("part", part.handle());
  }

  private static String boardName(DbObject project) {
    long board = project.getLong("board");
    return DbObject.isObject(board) ? DbObject.of(board).getString("name") : "";
  }

  private static void setBoard(DbObject project, String name) throws TclException {
    if (name.isEmpty()) {
      project.set("board", 0L);
      return;
    }
    for (DbObject board : ui.data.device.boardi.boards()) {
      if (board.getString("name").equalsIgnoreCase(name)) {
        project.set("board", board.handle());
        return;
      }
    }
    throw new TclException("board part '" + name + "' is not available");
  }

  /** A language setting of the project: the text of its member object (what the program reads). */
  private static String language(DbObject project, String member, String field, String otherwise) {
    Object value = project.get(member);
    if (value instanceof String) {
      return (String) value;
    }
    DbObject holder = project.member(member);
    String text = (holder == null) ? "" : holder.getString(field);
    return text.isEmpty() ? otherwise : text;
  }

  /** Sets a language setting as its name, as ProjectCmds_setTargetLang keeps it: the project file keeps it too. */
  private static void setLanguage(DbObject project, String member, String value) {
    project.set(member, value);
  }

  /** The source management mode: None, DisplayOnly or All (ProjectUpdateMode). */
  private static String sourceMgmtMode(DbObject project) {
    int id = project.getInt("sourceMgmtMode");
    for (ui.project.ProjectUpdateMode mode : ui.project.ProjectUpdateMode.values()) {
      if (mode.getID() == id && mode != ui.project.ProjectUpdateMode.UNKNOWN) {
        return modeName(mode);
      }
    }
    return modeName(ui.project.ProjectUpdateMode.ALL);
  }

  private static String modeName(ui.project.ProjectUpdateMode mode) {
    return (mode == ui.project.ProjectUpdateMode.ALL) ? "All" : (mode == ui.project.ProjectUpdateMode.DISPLAY_ONLY) ? "DisplayOnly" : "None";
  }

  private static void setSourceMgmtMode(DbObject project, String value) throws TclException {
    for (ui.project.ProjectUpdateMode mode : ui.project.ProjectUpdateMode.values()) {
      if (mode != ui.project.ProjectUpdateMode.UNKNOWN && modeName(mode).equalsIgnoreCase(value)) {
        project.set("sourceMgmtMode", mode.getID());
        return;
      }
    }
    throw new TclException("bad value '" + value + "' of SOURCE_MGMT_MODE: must be None, DisplayOnly or All");
  }

  /** After a change of a project: its file is written anew and the program is told. */
  private static void projectChanged(DbObject project, String property) {
    Projects.write(project);
    if (property.equals("PART")) {
      JavaSide.fire(PART_MODIFIED, project.handle(), true, project.handle());
    } else if (property.equals("BOARD_PART")) {
      JavaSide.fire(BOARD_MODIFIED, project.handle(), true, project.handle());
    }
    JavaSide.fire(PROJECT_CHANGE, project.handle(), true, project.handle());
  }

  private static ObjectClass fileSetClass() {
    return new ObjectClass("fileset", set -> set.kind().equals("ConstraintSet") && projectOf(set) != null, ProjectCommands::fileSets)
        .property("FILESET_TYPE", ProjectCommands::fileSetType, null)
        .property("DIRECTORY", set -> set.getString("directory").replace('\\', '/'), null)
        .property("TOP", set -> set.getString("topModuleName"), (set, value) -> designcmds.HTCDesignCommands_setTopModule(value, set.handle()))
        .property("DESIGN_MODE", set -> set.has("designMode") ? set.get("designMode").toString() : "", null)
        .onChange((set, property) -> fileSetChanged(set, List.of(), List.of()));
  }

  private static String fileSetType(DbObject set) {
    String kind = set.getString("setKind");
    return kind.equals(FileMgr.CONSTRAINTS) ? "Constrs" : kind.equals(FileMgr.SIMULATION) ? "SimulationSrcs" : "DesignSrcs";
  }

  private static ObjectClass fileClass() {
    return new ObjectClass("file", entry -> entry.get("file") instanceof File && entry.owner() != null
        && entry.owner().kind().equals("ConstraintSet"), ProjectCommands::allFiles)
        .naming(entry -> path(fileOf(entry)))
        .property("FILE_TYPE", entry -> ((BlockDesign) new ui.data.design.DesignFile(entry.handle())).getFileType().getName(),
            ProjectCommands::setFileType)
        .property("IS_ENABLED", entry -> !entry.has("enabled") || entry.getBoolean("enabled") ? "1" : "0",
            (entry, value) -> entry.set("enabled", value.equals("1") || value.equalsIgnoreCase("true")))
        .property("LIBRARY", "library")
        .property("FILESET_NAME", entry -> entry.owner().getString("name"), null)
        .onChange((entry, property) -> fileSetChanged(entry.owner(), List.of(), List.of()));
  }

  private static void setFileType(DbObject entry, String value) throws TclException {
    DesignFileType type = DesignFileType.named(value);
    if (type == null) {
      throw new TclException("'" + value + "' is not a file type");
    }
    entry.set("fileType", type);
  }

  /** The runs of the current project (the runs of its run manager). */
  private static ObjectClass runClass() {
    return new ObjectClass("run", "Run", ProjectCommands::runs);
  }

  /** The configurations of the current project (of partial reconfiguration), in the order they were made. */
  private static List<DbObject> prConfigurations() {
    DbObject project = Projects.current();
    return (project == null) ? new ArrayList<>() : project.member("runMgr").objects("configs");
  }

  private static ObjectClass prConfigurationClass() {
    return new ObjectClass("pr_configuration", "PartitionConfig", ProjectCommands::prConfigurations);
  }

  //======================================================================
  // Events
  //======================================================================
  /**
   * Tells the program that the file set changed (files added, files removed, or its options):
   * FILE_SET_CHANGE about its project, with the change (a FileSetChange object) and the set as
   * data; the project file is written anew.
   */
  public static void fileSetChanged(DbObject set, List<DbObject> added, List<Object> deleted) {
    DbObject project = projectOf(set);
    if (project == null) {
      return;
    }
    Projects.write(project);
    DbObject change = DbObject.create("FileSetChange");
    change.set("constraintSet", set.handle());
    change.set("structureChanged", true);
    for (DbObject file : added) {
      change.list(DbObject.key("files", FileSetChangeKind.ADDED_FILES.name())).add(file.handle());
    }
    change.list("deletedFiles").addAll(deleted);
    JavaSide.fire(FILE_SET_CHANGE, project.handle(), false, change.handle(), set.handle());
  }

  //======================================================================
  // Projects
  //======================================================================
  /** create_project ?-force? ?-part part? name ?dir?: a new project NAME in dir (the working folder by default), made current. */
  private static String createProject(TclShell shell, List<String> words) throws TclException {
    String usage = "create_project [-part part] [-force] [-in_memory] [-ip] [-quiet] name [dir]";
    // -in_memory, -ip and -rtl_kernel are parsed here but change nothing. The host's
    // create_project with -in_memory makes a project that has no project folder.
    Options options = Options.parse(words, usage, "-part=", "-force", "-in_memory", "-ip", "-rtl_kernel", "-quiet");
    if (options.arguments().isEmpty() || options.arguments().size() > 2) {
      throw TclException.wrongArgs(usage);
    }
    String name = options.arguments().get(0);
    String directory = (options.arguments().size() == 2) ? options.arguments().get(1) : ".";
    // without -part the project has the installation's default part, as a project file naming none
    long part = ui.project.projecti.ProjUtils_getGlobalDefaultPart();
    if (options.has("-part")) {
      DbObject found = ui.data.device.parts.part.findPart(options.value("-part"));
      if (found == null) {
        throw new TclException("part '" + options.value("-part") + "' is not available");
      }
      part = found.handle();
    }
    File file = new File(directory, name + Projects.EXTENSION);
    if (file.exists() && !options.has("-force")) {
      throw new TclException("project file '" + path(file) + "' exists already; use -force to replace it");
    }
    long project = ui.frmwork.prjcmdsi.ProjectCmds_createProject(name, directory, part, 0, options.has("-force"));
    if (project == 0) {
      throw new TclException("project '" + name + "' could not be made in '" + path(new File(directory)) + "'");
    }
    // a project made by create_project is an RTL project: its design sources are RTL sources
    for (ConstraintSet set : fileMgr(DbObject.of(project)).getFileSets()) {
      if (FileMgr.SOURCES.equals(DbObject.of(set.getHandle()).getString("setKind"))) {
        ui.frmwork.designcmds.HTCDesignCommands_setDesignMode(set.getHandle(), ui.data.design.DesignMode.RTL.ordinal());
      }
    }
    // its languages are those that get_property reports while none is set, kept in its file
    DbObject.of(project).set("targetLang", "Verilog");
    DbObject.of(project).set("simulatorLanguage", "Mixed");
    return shell.objects().answer(DbObject.of(project));
  }

  /** open_project file: opens the project file (or makes the open project of it current). */
  private static String openProject(TclShell shell, List<String> words) throws TclException {
    String usage = "open_project [-read_only] [-quiet] file";
    // -read_only and -part are parsed and then ignored here. The host's open_project with
    // -read_only opens the project without letting it be changed.
    Options options = Options.parse(words, usage, "-read_only", "-quiet", "-part=");
    String file = options.single(usage);
    String name = file.endsWith(Projects.EXTENSION) ? file : file + Projects.EXTENSION;
    long project = ui.frmwork.prjcmdsi.ProjectCmds_openProject(new File(name).exists() ? name : file, true, 0);
    if (project == 0) {
      throw new TclException("couldn't open project '" + file + "': " + Projects.unreadable(new File(name).exists() ? name : file));
    }
    return shell.objects().answer(DbObject.of(project));
  }

  /** close_project: the current project is closed (the program closes its window on PROJECT_CLOSE). */
  private static String closeProject(TclShell shell, List<String> words) throws TclException {
    // -delete is parsed but ignored here, so the project's folder stays on disk. The host's
    // close_project -delete also removes the project from disk.
    Options.parse(words, "close_project [-delete] [-quiet]", "-delete", "-quiet");
    DbObject project = project();
    JavaSide.fire(PROJECT_CLOSE, project.handle(), false, 1L);
    if (DbObject.isObject(project.handle()) && Projects.find(project.getString("projectFile")) == project) {
      Projects.close(project);
    }
    return "";
  }

  /** archive_project file ?-force?: a zip of the current project's folder. */
  private static String archiveProject(TclShell shell, List<String> words) throws TclException {
    String usage = "archive_project [-force] [-exclude_run_results] [-include_local_ip_cache] [-include_config_settings] file";
    Options options = Options.parse(words, usage, "-force", "-exclude_run_results", "-include_local_ip_cache",
        "-include_config_settings", "-ignore_in_progress", "-temp_dir=", "-quiet", "-verbose");
    String file = options.single(usage);
    project();
    int status = ui.frmwork.prjcmdsi.ProjectCmds_archiveProject(file, "", options.has("-force"), true, false, false, false);
    if (status != 0) {
      throw new TclException("the project could not be archived to '" + file + "'"
          + (new File(file).exists() && !options.has("-force") ? ": the file exists (use -force)" : ""));
    }
    return "";
  }

  /**
   * write_project_tcl ?-force? file: a Tcl script that makes the current project again: the
   * project with its part, its file sets, their files and tops, and the properties set on it.
   */
  private static String writeProjectTcl(TclShell shell, List<String> words) throws TclException {
    String usage = "write_project_tcl [-force] [-all_properties] [-no_copy_sources] [-use_bd_files] [-dump_project_info] [-quiet] [-verbose] file";
    Options options = Options.parse(words, usage, "-force", "-all_properties", "-no_copy_sources", "-use_bd_files",
        "-dump_project_info", "-quiet", "-verbose", "-target_proj_dir=", "-paths_relative_to=");
    File file = new File(options.single(usage));
    if (file.exists() && !options.has("-force")) {
      throw new TclException("file '" + path(file) + "' exists already; use -force to replace it");
    }
    DbObject project = project();
    ObjectClass projectClass = shell.objects().classOrError(project);
    StringBuilder script = new StringBuilder();
    String name = project.getString("name");
    script.append("# Makes the project ").append(name).append(" again.\n");
    script.append("create_project ").append(TclLists.quote(name)).append(" ./").append(TclLists.quote(name));
    if (!partName(project).isEmpty()) {
      script.append(" -part ").append(partName(project));
    }
    script.append("\n");
    for (String property : projectClass.propertyNames(project)) {
      String value = projectClass.get(project, property);
      boolean own = project.has(DbObject.key("property", property));
      if (projectClass.isWritable(property) && !property.equals("PART") && value != null && !value.isEmpty()
          && (own || options.has("-all_properties"))) {
        script.append("set_property ").append(TclLists.quote(property)).append(' ').append(TclLists.quote(value))
            .append(" [current_project]\n");
      }
    }
    for (DbObject set : fileSets()) {
      String setName = set.getString("name");
      String kind = set.getString("setKind");
      boolean isDefault = setName.equals(FileMgr.DEFAULT_SOURCES) || setName.equals(FileMgr.DEFAULT_CONSTRAINTS)
          || setName.equals(FileMgr.DEFAULT_SIMULATION);
      if (!isDefault) {
        script.append("create_fileset ").append(kind.equals(FileMgr.CONSTRAINTS) ? "-constrset " : kind.equals(FileMgr.SIMULATION) ? "-simset " : "-srcset ")
            .append(TclLists.quote(setName)).append("\n");
      }
      List<String> paths = new ArrayList<>();
      for (DbObject entry : filesOf(set)) {
        paths.add(path(fileOf(entry)));
      }
      if (!paths.isEmpty()) {
        script.append("add_files -fileset ").append(TclLists.quote(setName)).append(' ').append(TclLists.quote(TclLists.format(paths))).append("\n");
      }
      for (DbObject entry : filesOf(set)) {
        if (entry.has("enabled") && !entry.getBoolean("enabled")) {
          script.append("set_property IS_ENABLED 0 [get_files ").append(TclLists.quote(path(fileOf(entry)))).append("]\n");
        }
      }
      if (!set.getString("topModuleName").isEmpty()) {
        script.append("set_property top ").append(TclLists.quote(set.getString("topModuleName"))).append(" [get_filesets ")
            .append(TclLists.quote(setName)).append("]\n");
      }
    }
    ui.frmwork.tclshell.ReportOutput.write(file, script.toString(), false);
    return "";
  }

  /** current_project ?-quiet? ?project?: the current project; with a project, makes it current. */
  private static String currentProject(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "current_project [-quiet] [project]", "-quiet");
    if (options.arguments().size() > 1) {
      throw TclException.wrongArgs("current_project ?-quiet? ?project?");
    }
    if (options.arguments().size() == 1) {
      List<DbObject> found = shell.objects().resolve(options.arguments().get(0), "project");
      Projects.setCurrent(found.get(0));
    }
    DbObject project = Projects.current();
    if (project == null) {
      if (options.has("-quiet")) {
        return "";
      }
      throw new TclException("no open project");
    }
    return shell.objects().answer(project);
  }

  private static String getProjects(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_projects [-quiet] [-regexp] [-nocase] [-filter expr] [patterns]", QUERY);
    return shell.objects().answer(shell.objects().select(shell, openProjects(), options, "projects",
        project -> List.of(project.getString("name"))));
  }

  //======================================================================
  // File sets
  //======================================================================
  /** The kind of set that the options name: -constrset, -simset, else the design sources. */
  private static String kindOf(Options options) {
    return options.has("-constrset") ? FileMgr.CONSTRAINTS : options.has("-simset") ? FileMgr.SIMULATION : FileMgr.SOURCES;
  }

  /** current_fileset ?-constrset|-simset? ?-quiet? ?fileset?: the active set of the kind; with a set, makes it active. */
  private static String currentFileSet(TclShell shell, List<String> words) throws TclException {
    String usage = "current_fileset [-constrset] [-simset] [-quiet] [fileset]";
    Options options = Options.parse(words, usage, "-constrset", "-simset", "-srcset", "-quiet");
    if (options.arguments().size() > 1) {
      throw TclException.wrongArgs(usage);
    }
    DbObject project = project();
    FileMgr manager = fileMgr(project);
    String kind = kindOf(options);
    if (options.arguments().size() == 1) {
      DbObject set = shell.objects().resolve(options.arguments().get(0), "fileset").get(0);
      if (!set.getString("setKind").equals(kind)) {
        throw new TclException("fileset '" + set.getString("name") + "' is no " + kindName(kind) + " fileset");
      }
      manager.setActive(new ConstraintSet(set.handle()));
      fileSetChanged(set, List.of(), List.of());
    }
    ConstraintSet active = kind.equals(FileMgr.CONSTRAINTS) ? manager.getActiveConstraintSet()
        : kind.equals(FileMgr.SIMULATION) ? manager.getActiveSimSet() : manager.getDesignFileset();
    if (active == null) {
      if (options.has("-quiet")) {
        return "";
      }
      throw new TclException("the project has no " + kindName(kind) + " fileset");
    }
    return shell.objects().answer(DbObject.of(active.getHandle()));
  }

  private static String kindName(String kind) {
    return kind.equals(FileMgr.CONSTRAINTS) ? "constraints" : kind.equals(FileMgr.SIMULATION) ? "simulation" : "design sources";
  }

  /** get_filesets ?-of_objects files? ?patterns?: the project's file sets (those holding the files). */
  private static String getFileSets(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_filesets [-quiet] [-regexp] [-nocase] [-filter expr] [-of_objects files] [patterns]", QUERY);
    List<DbObject> candidates = fileSets();
    if (options.has("-of_objects")) {
      List<DbObject> holding = new ArrayList<>();
      for (DbObject object : shell.objects().resolve(options.value("-of_objects"), "file", "fileset")) {
        DbObject set = object.kind().equals("ConstraintSet") ? object : object.owner();
        if (!holding.contains(set)) {
          holding.add(set);
        }
      }
      candidates = holding;
    }
    return shell.objects().answer(shell.objects().select(shell, candidates, options, "filesets", set -> List.of(set.getString("name"))));
  }

  /** create_fileset ?-constrset|-simset|-srcset? name: a new, empty file set of the current project. */
  private static String createFileSet(TclShell shell, List<String> words) throws TclException {
    String usage = "create_fileset [-constrset] [-simset] [-srcset] [-blockset] [-quiet] name";
    // Here -blockset makes a design sources set, because kindOf knows only -constrset and -simset,
    // and -define_from is ignored. The host's create_fileset -blockset makes a block fileset
    // defined from the named module.
    Options options = Options.parse(words, usage, "-constrset", "-simset", "-srcset", "-blockset", "-quiet", "-define_from=");
    String name = options.single(usage);
    DbObject project = project();
    FileMgr manager = fileMgr(project);
    if (manager.findSet(name) != null) {
      throw new TclException("a fileset named '" + name + "' exists already");
    }
    if (!ui.frmwork.tcltasksi.isLegalFileSetName(name)) {
      throw new TclException("'" + name + "' is not a legal fileset name");
    }
    ConstraintSet set = new ConstraintSet(name);
    DbObject record = DbObject.of(set.getHandle());
    record.set("directory", new File(new File(project.getString("directory"), project.getString("name") + ".srcs"), name).getPath());
    manager.addFileSet(set, kindOf(options));
    Projects.write(project);
    JavaSide.fire(FILE_SET_NEW, project.handle(), true, set.getHandle());
    return shell.objects().answer(record);
  }

  /** delete_fileset fileset: removes the file set from its project (an active set stays). */
  private static String deleteFileSet(TclShell shell, List<String> words) throws TclException {
    String usage = "delete_fileset [-quiet] fileset";
    Options options = Options.parse(words, usage, "-quiet");
    DbObject set = shell.objects().resolve(options.single(usage), "fileset").get(0);
    DbObject project = projectOf(set);
    FileMgr manager = fileMgr(project);
    ConstraintSet wrapper = new ConstraintSet(set.handle());
    String kind = set.getString("setKind");
    ConstraintSet active = kind.equals(FileMgr.CONSTRAINTS) ? manager.getActiveConstraintSet()
        : kind.equals(FileMgr.SIMULATION) ? manager.getActiveSimSet() : manager.getDesignFileset();
    if (active != null && active.getHandle() == set.handle()) {
      throw new TclException("the active fileset '" + wrapper.getName() + "' cannot be deleted");
    }
    DbObject.of(project.memberHandle("fileMgr")).list("fileSets").remove((Object) set.handle());
    Projects.write(project);
    JavaSide.fire(FILE_SET_DELETE, project.handle(), false, set.handle());
    return "";
  }

  //======================================================================
  // Files
  //======================================================================
  /** get_files ?-of_objects filesets? ?patterns?: the project's files; a pattern matches a full path or a file's name. */
  private static String getFiles(TclShell shell, List<String> words) throws TclException {
    List<String> spec = new ArrayList<>(List.of(QUERY));
    // -all, -compile_order, -used_in and -norecurse are parsed but ignored here, so files always
    // come in the order of their sets. The host's get_files with -compile_order gives them in
    // compile order.
    spec.addAll(List.of("-all", "-compile_order=", "-used_in=", "-norecurse"));
    Options options = Options.parse(words, "get_files [-quiet] [-all] [-regexp] [-nocase] [-filter expr] [-of_objects filesets] [patterns]",
        spec.toArray(new String[0]));
    List<DbObject> candidates;
    if (options.has("-of_objects")) {
      candidates = new ArrayList<>();
      for (DbObject set : shell.objects().resolve(options.value("-of_objects"), "fileset")) {
        candidates.addAll(filesOf(set));
      }
    } else {
      candidates = allFiles();
    }
    return shell.objects().answer(shell.objects().select(shell, candidates, options, "files",
        entry -> List.of(path(fileOf(entry)), fileOf(entry).getName())));
  }

  /** The file set that -fileset names, else the active design sources of the current project. */
  private static DbObject targetSet(TclShell shell, Options options) throws TclException {
    if (options.has("-fileset")) {
      return shell.objects().resolve(options.value("-fileset"), "fileset").get(0);
    }
    ConstraintSet sources = fileMgr(project()).getDesignFileset();
    if (sources == null) {
      throw new TclException("the project has no design sources fileset");
    }
    return DbObject.of(sources.getHandle());
  }

  /** The paths that the arguments list (each argument a list of paths), absolute. */
  private static List<File> paths(Options options) throws TclException {
    List<File> files = new ArrayList<>();
    for (String argument : options.arguments()) {
      for (String path : TclLists.parse(argument)) {
        files.add(new File(path).getAbsoluteFile());
      }
    }
    return files;
  }

  /**
   * add_files ?-fileset fileset? ?-norecurse? files (import_files: copied into the set's folder
   * first): the files, and the files under the folders named, join the set. A missing file fails;
   * one in the set already is warned of.
   */
  private static String addFiles(TclShell shell, List<String> words, boolean importing) throws TclException {
    String name = importing ? "import_files" : "add_files";
    String usage = name + " [-fileset fileset] [-norecurse] [-quiet] files";
    Options options = Options.parse(words, usage, "-fileset=", "-norecurse", "-quiet", "-scan_for_includes", "-force", "-copy_to=");
    DbObject set = targetSet(shell, options);
    ConstraintSet wrapper = new ConstraintSet(set.handle());
    List<String> adding = new ArrayList<>();
    for (File file : paths(options)) {
      if (!file.exists()) {
        throw new TclException("file '" + path(file) + "' does not exist");
      }
      if (!importing && wrapper.findFile(file) != null) {
        if (!options.has("-quiet")) {
          shell.warning("file '" + path(file) + "' is in fileset '" + wrapper.getName() + "' already.");
        }
        continue;
      }
      adding.add(file.getPath());
    }
    if (adding.isEmpty()) {
      return "";
    }
    List<DbObject> before = filesOf(set);
    long vector = containersi.newVector(adding);
    if (importing) {
      designcmds.HTCDesignCommands_importSources(set.handle(), vector, false, false, "");
    } else {
      designcmds.HTCDesignCommands_addSources(set.handle(), vector, false, false, "", false);
    }
    containersi.delete_StringVector(vector);
    // designcmds told the program of the change (FILE_SET_CHANGE).
    List<DbObject> added = filesOf(set);
    added.removeAll(before);
    return importing ? shell.objects().answer(added) : "";
  }

  /**
   * The entries that the arguments name, of the set when one is given: file objects, or paths
   * (full, or a file's name) of files of the project.
   */
  private static List<DbObject> entries(TclShell shell, Options options, DbObject set) throws TclException {
    List<DbObject> candidates = (set != null) ? filesOf(set) : allFiles();
    List<DbObject> found = new ArrayList<>();
    for (String argument : options.arguments()) {
      List<DbObject> named;
      try {
        named = shell.objects().resolve(argument, "file");
      } catch (TclException notObjects) {
        named = new ArrayList<>();
        for (String path : TclLists.parse(argument)) {
          DbObject match = null;
          for (DbObject entry : candidates) {
            File file = fileOf(entry);
            if (path(file).equals(path(new File(path))) || file.getName().equals(path)) {
              match = entry;
              break;
            }
          }
          if (match == null) {
            throw new TclException("file '" + path + "' is not in the project");
          }
          named.add(match);
        }
      }
      for (DbObject entry : named) {
        if (candidates.contains(entry) && !found.contains(entry)) {
          found.add(entry);
        }
      }
    }
    return found;
  }

  /** remove_files ?-fileset fileset? files: the files leave their sets. */
  private static String removeFiles(TclShell shell, List<String> words) throws TclException {
    String usage = "remove_files [-fileset fileset] [-quiet] files";
    Options options = Options.parse(words, usage, "-fileset=", "-quiet");
    DbObject only = options.has("-fileset") ? shell.objects().resolve(options.value("-fileset"), "fileset").get(0) : null;
    List<DbObject> removing = entries(shell, options, only);
    if (removing.isEmpty() && !options.has("-quiet") && !options.arguments().isEmpty()) {
      shell.warning("no files were removed.");
    }
    for (DbObject set : fileSets()) {
      List<Object> deleted = new ArrayList<>();
      List<Object> files = set.list("files");
      synchronized (files) {
        for (Object file : new ArrayList<>(files)) {
          if (file instanceof BlockDesign && removing.contains(DbObject.forObject(file))) {
            files.remove(file);
            deleted.add(file);
          }
        }
      }
      if (!deleted.isEmpty()) {
        fileSetChanged(set, List.of(), deleted);
      }
    }
    return "";
  }

  /** move_files -fileset fileset files: the files leave their sets and join that one. */
  private static String moveFiles(TclShell shell, List<String> words) throws TclException {
    String usage = "move_files -fileset fileset [-quiet] files";
    Options options = Options.parse(words, usage, "-fileset=", "-of_objects=", "-quiet");
    if (!options.has("-fileset")) {
      throw new TclException("move_files needs -fileset: the stand-in keeps no reconfigurable modules");
    }
    DbObject target = shell.objects().resolve(options.value("-fileset"), "fileset").get(0);
    List<DbObject> moving = entries(shell, options, null);
    for (DbObject set : fileSets()) {
      if (set == target) {
        continue;
      }
      List<Object> moved = new ArrayList<>();
      for (Object file : new ArrayList<>(set.list("files"))) {
        if (file instanceof BlockDesign && moving.contains(DbObject.forObject(file))) {
          set.list("files").remove(file);
          moved.add(file);
        }
      }
      if (!moved.isEmpty()) {
        for (Object file : moved) {
          new ConstraintSet(target.handle()).addFile((BlockDesign) file);
          DbObject.forObject(file).setOwner(target);
        }
        fileSetChanged(set, List.of(), moved);
      }
    }
    fileSetChanged(target, moving, List.of());
    return "";
  }

  /** reorder_files -front|-back|-up|-down files: moves the files in the order of their set. */
  private static String reorderFiles(TclShell shell, List<String> words) throws TclException {
    String usage = "reorder_files [-front|-back|-up|-down] [-fileset fileset] files";
    // -before, -after, -auto and -fileset are parsed but ignored here. With none of -back, -up or
    // -down the chosen files go to the front. The host's reorder_files places them before or after
    // the file that -before or -after names.
    Options options = Options.parse(words, usage, "-front", "-back", "-up", "-down", "-fileset=", "-before=", "-after=", "-auto");
    List<DbObject> moving = entries(shell, options, null);
    for (DbObject set : fileSets()) {
      List<Object> files = set.list("files");
      List<Object> chosen = new ArrayList<>();
      for (Object file : files) {
        if (file instanceof BlockDesign && moving.contains(DbObject.forObject(file))) {
          chosen.add(file);
        }
      }
      if (chosen.isEmpty()) {
        continue;
      }
      synchronized (files) {
        if (options.has("-up") || options.has("-down")) {
          boolean up = options.has("-up");
          for (int n = 0; n < chosen.size(); n++) {
            Object file = up ? chosen.get(n) : chosen.get(chosen.size() - 1 - n);
            int at = files.indexOf(file);
            int to = up ? at - 1 : at + 1;
            if (to >= 0 && to < files.size() && !chosen.contains(files.get(to))) {
              files.set(at, files.get(to));
              files.set(to, file);
            }
          }
        } else {
          files.removeAll(chosen);
          files.addAll(options.has("-back") ? files.size() : 0, chosen);
        }
      }
      fileSetChanged(set, List.of(), List.of());
    }
    return "";
  }

  //======================================================================
  // Runs
  //======================================================================
  private static String getRuns(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_runs [-quiet] [-regexp] [-nocase] [-filter expr] [patterns]", QUERY);
    return shell.objects().answer(shell.objects().select(shell, runs(), options, "runs", run -> List.of(run.getString("name"))));
  }

  /**
   * create_pr_configuration -name name: a configuration of the current project, kept by its run
   * manager (list "configs") and its project file; the program hears of it as a change of the project.
   */
  private static String createPrConfiguration(TclShell shell, List<String> words) throws TclException {
    String usage = "create_pr_configuration -name name [-quiet]";
    Options options = Options.parse(words, usage, "-name=", "-quiet", "-verbose");
    DbObject project = project();
    String name = options.value("-name", "").trim();
    if (name.isEmpty()) {
      throw new TclException("missing value for option '-name': " + usage);
    }
    DbObject manager = project.member("runMgr");
    if (manager.find("configs", name) != null) {
      throw new TclException("configuration '" + name + "' exists already");
    }
    DbObject config = DbObject.create("PartitionConfig", manager);
    config.set("name", name);
    manager.addObject("configs", config);
    Projects.write(project);
    JavaSide.fire(PROJECT_CHANGE, project.handle(), true, project.handle());
    return shell.objects().answer(config);
  }
}

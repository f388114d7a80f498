package ui.frmwork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.Projects;
import ui.data.containers.containersi;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: its project commands. Projects are created, opened,
 * saved, archived and closed over the project store of the stand-in (Projects), and the settings of
 * the current project are kept in it and written to its project file. Importing the projects of
 * other tools needs their readers, which the stand-in does not have: such an import fails.
 */
public class prjcmdsi {

  /** The status of a command that ran through, and of one that failed. */
  private static final int OK = 0;
  private static final int FAILED = 1;

  /** The type of the event that announces a project added to the open projects (project_new). */
  private static final int PROJECT_NEW = 1087;
  /** The type of the event that announces a project saved under a new name (project_rename). */
  private static final int PROJECT_RENAME = 1089;
  /** The type of the event that announces a project leaving the open projects (project_close). */
  private static final int PROJECT_CLOSE = 1085;

  //======================================================================
  // Creating, opening, saving and closing projects
  //======================================================================
  /**
   * A new project, made current; its handle, or 0 when it cannot be made. A project without a name
   * of its own (the Manage IP wizard's) is the managed IP project of the folder (an IP location):
   * managed_ip_project in its folder of that name, IP only.
   */
  public static long ProjectCmds_createProject(String name, String directory, long part, long board, boolean force) {
    boolean managedIp = NO_NAME.equals(name);
    DbObject project = managedIp
        ? Projects.create(MANAGED_IP_PROJECT, new File(directory, MANAGED_IP_PROJECT).getPath(), part, board, force)
        : Projects.create(name, directory, part, board, force);
    if (project == null) {
      return 0;
    }
    if (managedIp) {
      project.set("IPOnlyProject", true);
      Projects.write(project);
    }
    announceNewProject(project);
    return project.handle();
  }

  /** A new project with the board connections of the native string list connections. */
  public static long ProjectCmds_createProjectWithBoardConnections(String name, String directory, long part, long board,
      boolean force, long connections) {
    DbObject project = Projects.create(name, directory, part, board, force);
    if (project == null) {
      return 0;
    }
    List<String> list = containersi.vector(connections);
    if (list != null) {
      project.list("boardConnections").addAll(list);
    }
    announceNewProject(project);
    return project.handle();
  }

  /**
   * Tells the program that the project joined the open projects: the project_new event about it,
   * after the change, its flag (the first data item) set, as the command succeeded.
   */
  private static void announceNewProject(DbObject project) {
    JavaSide.fire(PROJECT_NEW, project.handle(), true, 1L);
  }

  /**
   * Opens a project file, or makes the open project of that file current; part or board (a
   * device object, 0 for none) replaces the project's target. Its handle, or 0.
   */
  public static long ProjectCmds_openProject(String fileName, boolean executeCmd, long partOrBoard) {
    DbObject project = Projects.find(fileName);
    boolean opened = false;
    if (project == null) {
      project = Projects.open(fileName);
      opened = (project != null);
    }
    if (project == null) {
      return 0;
    }
    Projects.setCurrent(project);
    if (partOrBoard != 0 && DbObject.isObject(partOrBoard)) {
      project.set(DbObject.of(partOrBoard).kind().equals("Board") ? "board" : "part", partOrBoard);
    }
    if (opened) {
      announceNewProject(project);
    }
    return project.handle();
  }

  /** Closes the current project: the program hears project_close about it first (its window lets it go). */
  public static void ProjectCmds_closeProject(boolean includeSubDesigns) {
    DbObject project = Projects.current();
    if (project != null) {
      JavaSide.fire(PROJECT_CLOSE, project.handle(), false, 1L);
      Projects.close(project);
    }
  }

  public static void ProjectCmds_setCurrentProject(long project, boolean updatePerspective) {
    if (DbObject.isObject(project)) {
      Projects.setCurrent(DbObject.of(project));
    }
  }

  /**
   * Saves the current project under a new name in a new folder, which it then stands for; a
   * project file there is replaced only when overwrite is true. Its sources folder (PROJECT.srcs)
   * is copied along, and with includeSubDesigns its runs folder (PROJECT.runs) too: the files of its
   * sets that were in the old folder are the copies in the new one. The program hears of it by
   * project_rename.
   */
  public static void ProjectCmds_saveProjectAs(String name, String location, boolean overwrite, boolean includeSubDesigns) {
    DbObject project = Projects.current();
    if (project == null) {
      return;
    }
    File dir = new File(location).getAbsoluteFile();
    File file = new File(dir, name + Projects.EXTENSION);
    if ((file.exists() && !overwrite) || (!dir.isDirectory() && !dir.mkdirs())) {
      return;
    }
    File oldSources = new File(project.getString("directory"), project.getString("name") + ".srcs");
    File newSources = new File(dir, name + ".srcs");
    try {
      if (!oldSources.equals(newSources)) {
        copyFolder(oldSources.toPath(), newSources.toPath());
        if (includeSubDesigns) {
          copyFolder(new File(project.getString("directory"), project.getString("name") + ".runs").toPath(), new File(dir, name + ".runs").toPath());
        }
        for (ui.data.design.ConstraintSet set : new ui.data.design.FileMgr(project.memberHandle("fileMgr")).getFileSets()) {
          DbObject.of(set.getHandle()).set("directory", moved(new File(set.getDirectory()), oldSources, newSources).getPath());
          for (ui.data.design.BlockDesign entry : set.getBlockDesigns()) {
            if (entry.getFile() != null) {
              DbObject.forObject(entry).set("file", moved(entry.getFile(), oldSources, newSources));
            }
          }
        }
      }
    } catch (IOException e) {
      return;
    }
    project.set("name", name);
    project.set("directory", dir.getPath());
    project.set("projectFile", file.getPath());
    project.set("readOnly", false);
    Projects.write(project);
    JavaSide.fire(PROJECT_RENAME, project.handle(), true, 1L);
  }

  /** Copies the folder and what it holds, when there is one. */
  private static void copyFolder(Path from, Path to) throws IOException {
    if (!Files.isDirectory(from)) {
      return;
    }
    try (Stream<Path> files = Files.walk(from)) {
      for (Path source : (Iterable<Path>) files::iterator) {
        Path target = to.resolve(from.relativize(source).toString());
        if (Files.isDirectory(source)) {
          Files.createDirectories(target);
        } else {
          Files.copy(source, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /** The file at its place under the new folder when it was under the old one, else the file. */
  private static File moved(File file, File oldFolder, File newFolder) {
    Path path = file.toPath().toAbsolutePath().normalize();
    Path old = oldFolder.toPath().toAbsolutePath().normalize();
    return path.startsWith(old) ? newFolder.toPath().resolve(old.relativize(path).toString()).toFile() : file;
  }

  /**
   * Writes a zip archive of the current project's folder to archivePath (archiveZipPath names the
   * folder inside the archive, the project's name when it is empty); the files of its file sets
   * that lie outside the folder go in as imports of their set (PROJECT.srcs/SET/imports/FILE).
   * Status 0 when it is written.
   */
  public static int ProjectCmds_archiveProject(String archivePath, String archiveZipPath, boolean force, boolean appendFormat,
      boolean copyProjectFilesFromLogicalLoc, boolean skipZipping, boolean alwaysIncludeLocalSourceFiles) {
    DbObject project = Projects.current();
    if (project == null) {
      return FAILED;
    }
    Path folder = new File(project.getString("directory")).toPath();
    String root = (archiveZipPath == null || archiveZipPath.isEmpty()) ? project.getString("name") : archiveZipPath;
    String target = (appendFormat && !archivePath.endsWith(".zip")) ? archivePath + ".zip" : archivePath;
    if (new File(target).exists() && !force) {
      return FAILED;
    }
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target)); Stream<Path> files = Files.walk(folder)) {
      for (Path file : (Iterable<Path>) files::iterator) {
        if (Files.isRegularFile(file) && !file.toAbsolutePath().equals(new File(target).getAbsoluteFile().toPath())) {
          zip.putNextEntry(new ZipEntry(root + "/" + folder.relativize(file).toString().replace('\\', '/')));
          Files.copy(file, zip);
          zip.closeEntry();
        }
      }
      for (ui.data.design.ConstraintSet set : new ui.data.design.FileMgr(project.memberHandle("fileMgr")).getFileSets()) {
        for (ui.data.design.BlockDesign entry : set.getBlockDesigns()) {
          Path source = (entry.getFile() == null) ? null : entry.getFile().toPath().toAbsolutePath().normalize();
          if (source != null && Files.isRegularFile(source) && !source.startsWith(folder.toAbsolutePath().normalize())) {
            zip.putNextEntry(new ZipEntry(root + "/" + project.getString("name") + ".srcs/" + set.getName() + "/imports/" + source.getFileName()));
            Files.copy(source, zip);
            zip.closeEntry();
          }
        }
      }
      return OK;
    } catch (IOException e) {
      return FAILED;
    }
  }

  /** The projects of other tools need their readers, which the stand-in does not have. */
  public static int ProjectCmds_importXise(String xisePath, boolean flattenHierarchy) {
    return FAILED;
  }

  public static int ProjectCmds_importXst(String xstPath, boolean flattenHierarchy) {
    return FAILED;
  }

  public static int ProjectCmds_importSynplify(String prjPath, boolean flattenHierarchy) {
    return FAILED;
  }

  //======================================================================
  // IP projects: the managed IP project of an IP location (a folder) is its folder
  // managed_ip_project, the project file of that name in it
  //======================================================================
  /** The name of the managed IP project of an IP location. */
  public static final String MANAGED_IP_PROJECT = "managed_ip_project";
  /** The name that the Manage IP wizard gives the project of a location: it has none of its own. */
  private static final String NO_NAME = "empty_name";

  public static String ProjectCmds_getIPProjectPath(String location) {
    if (location == null || location.isEmpty()) {
      return "";
    }
    return new File(new File(location, MANAGED_IP_PROJECT), MANAGED_IP_PROJECT + Projects.EXTENSION).getPath();
  }

  public static boolean ProjectCmds_doesIPProjectExist(String location) {
    String path = ProjectCmds_getIPProjectPath(location);
    return !path.isEmpty() && new File(path).isFile();
  }

  //======================================================================
  // Settings of the current project (set) and of a project (get)
  //======================================================================
  private static void setting(String key, Object value) {
    DbObject project = Projects.current();
    if (project != null) {
      project.set(key, value);
      Projects.write(project);
    }
  }

  private static DbObject project(long handle) {
    return DbObject.at(handle, "Project");
  }

  public static void ProjectCmds_setPart(long part) {
    setting("part", part);
  }

  public static void ProjectCmds_setBoard(long board) {
    setting("board", board);
  }

  public static void ProjectCmds_setTargetLang(String language) {
    setting("targetLang", language);
  }

  public static void ProjectCmds_setSimulatorLanguage(String language) {
    setting("simulatorLanguage", language);
  }

  public static void ProjectCmds_setTargetSim(String simulator) {
    setting("targetSim", simulator);
  }

  public static void ProjectCmds_setDefaultLibrary(String library) {
    setting("defaultLibrary", library);
  }

  public static void ProjectCmds_setSourceMgmtMode(int mode) {
    setting("sourceMgmtMode", mode);
  }

  public static void ProjectCmds_setActiveSimSet(String name) {
    setting("activeSimSet", name);
  }

  public static void ProjectCmds_setProjectSimExportDir(String dir) {
    setting("projSimExportDir", dir);
  }

  public static void ProjectCmds_setCompiledLibDirPath__SWIG_1(String simulator, String path) {
    setting("compiledLibDirPath", path);
    setting(DbObject.key("compiledLibDirPath", simulator), path);
  }

  public static void ProjectCmds_setEnableCoreContainer(boolean enable) {
    setting("enableCoreContainer", enable);
  }

  public static void ProjectCmds_setGenerateUpgradeLog(boolean enable) {
    setting("generateUpgradeLog", enable);
  }

  public static void ProjectCmds_setIpStaticUsePreCompiledLibs(boolean enable) {
    setting("ipStaticUsePreCompiledLibs", enable);
  }

  public static void ProjectCmds_setConfigureDesignForHierAccess(boolean enable) {
    setting("configureDesignForHierAccess", enable);
  }

  public static boolean ProjectCmds_getEnableCoreContainer(long project) {
    return project(project).getBoolean("enableCoreContainer");
  }

  public static boolean ProjectCmds_getGenerateUpgradeLog(long project) {
    return project(project).getBoolean("generateUpgradeLog");
  }

  public static boolean ProjectCmds_getIpStaticUsePreCompiledLibs(long project) {
    return project(project).getBoolean("ipStaticUsePreCompiledLibs");
  }

  public static boolean ProjectCmds_getConfigureDesignForHierAccess(long project) {
    return project(project).getBoolean("configureDesignForHierAccess");
  }

  /** The compiled library folder of the simulator named by the project (its default one). */
  public static String ProjectCmds_getCompiledLibDirPath__SWIG_0(long project, String name) {
    return project(project).getString("compiledLibDirPath");
  }

  public static String ProjectCmds_getCompiledLibDirPath__SWIG_1(long project, String name, String simulator) {
    DbObject object = project(project);
    String key = DbObject.key("compiledLibDirPath", simulator);
    return object.has(key) ? object.getString(key) : object.getString("compiledLibDirPath");
  }

  //----------------------------------------------------------------------
  // The output folders of a project: "NAME_export/KIND" in its folder; name is the project's name
  // when it is empty
  //----------------------------------------------------------------------
  private static File outputFolder(long handle, String name, String kind) {
    DbObject project = project(handle);
    String base = (name == null || name.isEmpty()) ? project.getString("name") : name;
    return new File(new File(project.getString("directory"), base + "_export"), kind);
  }

  public static String ProjectCmds_getExportSynthBaseDir(long project, String name) {
    return outputFolder(project, name, "synth").getPath();
  }

  public static String ProjectCmds_getExportSimBaseDir(long project, String name) {
    return outputFolder(project, name, "sim").getPath();
  }

  /** The simulation export folder that the project names, else the default one. */
  public static String ProjectCmds_getProjSimExportDir(long project, String name) {
    String dir = project(project).getString("projSimExportDir");
    return dir.isEmpty() ? outputFolder(project, name, "sim").getPath() : dir;
  }

  public static String ProjectCmds_getIPUserFilesDirCmdForExportSim(long project, String name) {
    return outputFolder(project, name, "ip").getPath();
  }

  public static String ProjectCmds_getIPStaticFilesDirCmdForExportSim(long project, String name) {
    return outputFolder(project, name, "ipstatic").getPath();
  }

  /** Whether the exported scripts use the compiled IP libraries: the project's setting. */
  public static boolean ProjectCmds_useIPStaticLibraryForExportSim(long project) {
    return ProjectCmds_getIpStaticUsePreCompiledLibs(project);
  }

  /** Whether the project's sources are only RTL: it has no netlist or checkpoint sources. */
  public static Boolean ProjectCmds_isRTLOnlyProject(long project) {
    for (String source : project(project).strings("sources")) {
      String lower = source.toLowerCase();
      if (lower.endsWith(".dcp") || lower.endsWith(".edf") || lower.endsWith(".edif") || lower.endsWith(".ngc")) {
        return false;
      }
    }
    return true;
  }

  /** Whether the project uses the parameterized macros: the setting kept for it. */
  public static Boolean ProjectCmds_isXPMProject(long project) {
    return project(project).getBoolean("xpmProject");
  }

  /** Hierarchical access simulation needs a part of the project (a target device). */
  public static boolean ProjectCmds_isValidArchForHierAcessSimulation(long project) {
    return DbObject.isObject(project(project).getLong("part"));
  }

  //======================================================================
  // The simulators that the database knows
  //======================================================================
  /** The simulators registered with the database (HAPUFSimulator objects of the list "simulators"). */
  private static final DbObject SIMULATORS = DbObject.create("UnifiedSimulators");

  /** Fills the simulator manager (its list "simulatorMap") with the simulators the database knows. */
  public static void ProjectCmds_getUnifiedSimulators(long manager) {
    List<Object> into = DbObject.at(manager, "HAPUFSimMgr").list("simulatorMap");
    into.clear();
    into.addAll(SIMULATORS.list("simulators"));
  }

  //======================================================================
  // Templates of example projects
  //======================================================================
  /**
   * The templates of the repositories: the ProjectTemplate objects of the repository's list
   * "templates", as a new TemplateList object. The installation's templates are read into it on
   * first use, from templates.csv of the data folder (see DeviceData): one template a line, with
   * its name, displayName, description, categories, directory (relative to the data folder), files
   * (relative to the directory) and imagePath; the lists are separated by spaces.
   */
  public static long TemplateRepository_getTemplates() {
    DbObject repository = DbObject.forObject(TemplateRepository.getInstance());
    synchronized (repository) {
      if (!repository.getBoolean("installationRead")) {
        repository.set("installationRead", true);
        File folder = DeviceData.dataFolder();
        for (DbObject template : DeviceData.readTable("templates.csv", "ProjectTemplate")) {
          template.set("directory", new File(folder, template.getString("directory")).getPath());
          for (String list : new String[] {"categories", "files"}) {
            String text = template.getString(list).trim();
            template.remove(list);
            if (!text.isEmpty()) {
              template.list(list).addAll(List.of(text.split("\\s+")));
            }
          }
          repository.list("templates").add(template.handle());
        }
      }
    }
    DbObject list = DbObject.create("TemplateList");
    list.list("items").addAll(repository.list("templates"));
    return list.handle();
  }

  public static int TemplateList_size(long self) {
    return DbObject.at(self, "TemplateList").list("items").size();
  }

  public static long TemplateList_get(long self, int index) {
    return DbObject.asLong(DbObject.at(self, "TemplateList").list("items").get(index));
  }

  private static DbObject template(long self) {
    return DbObject.at(self, "ProjectTemplate");
  }

  public static String ProjectTemplate_getName(long self) {
    return template(self).getString("name");
  }

  /** The name to show: the display name kept, else the name. */
  public static String ProjectTemplate_getDisplayName(long self) {
    String name = template(self).getString("displayName");
    return name.isEmpty() ? ProjectTemplate_getName(self) : name;
  }

  public static String ProjectTemplate_getDescription(long self) {
    return template(self).getString("description");
  }

  public static String ProjectTemplate_getDirectory(long self) {
    return template(self).getString("directory");
  }

  public static String ProjectTemplate_getImagePath(long self) {
    return template(self).getString("imagePath");
  }

  public static long ProjectTemplate_getCategories(long self) {
    return containersi.newVector(template(self).strings("categories"));
  }

  public static long ProjectTemplate_getFiles(long self) {
    return containersi.newVector(template(self).strings("files"));
  }

  /** The part and board names chosen with setSelection. */
  public static long ProjectTemplate_getSelectionNames(long self) {
    return containersi.newVector(template(self).strings("selectionNames"));
  }

  public static void ProjectTemplate_setSelection(long self, String partName, String boardName) {
    List<Object> names = template(self).list("selectionNames");
    names.clear();
    names.add(partName);
    names.add(boardName);
  }

  /**
   * The data of the preset for the chosen part and board: the member "data" of the object of the
   * list "presets" whose "part" and "board" are those; 0 when there is none.
   */
  public static long ProjectTemplate_loadPresetData(long self) {
    List<String> names = template(self).strings("selectionNames");
    if (names.size() < 2) {
      return 0;
    }
    for (DbObject preset : template(self).objects("presets")) {
      if (preset.getString("part").equals(names.get(0)) && preset.getString("board").equals(names.get(1))) {
        return preset.getHandle("data");
      }
    }
    return 0;
  }

  /** The customization GUI of the template's parameters (its member "guiData"). */
  public static long ProjectTemplate_getGuiData(long self) {
    return template(self).memberHandle("guiData");
  }

  /** The parameters (HCEDGuiParam elements) under a GUI element, depth first. */
  private static void params(DbObject element, List<DbObject> into) {
    if (element.has("state") || element.has("item")) {
      into.add(element);
    }
    for (Object child : element.list("children")) {
      DbObject object = DbObject.of(DbObject.asLong(child));
      if (object != null) {
        params(object, into);
      }
    }
  }

  /** The parameter of the template's GUI whose item has the id; null when there is none. */
  private static DbObject param(long self, String id) {
    List<DbObject> all = new java.util.ArrayList<>();
    params(DbObject.at(ProjectTemplate_getGuiData(self), "HCEDGuiData"), all);
    for (DbObject param : all) {
      if (param.member("item").getString("id").equals(id) || param.member("state").getString("paramId").equals(id)) {
        return param;
      }
    }
    return null;
  }

  /**
   * Whether the value suits the parameter: one of its discrete values when it has them (the
   * objects of its state's "discreteValues" items), else within its minimum and maximum when
   * they are numbers.
   */
  public static boolean ProjectTemplate_isValidValue(long self, String id, String value) {
    DbObject param = param(self, id);
    if (param == null) {
      return false;
    }
    DbObject state = param.member("state");
    List<Object> values = state.member("discreteValues").list("items");
    if (!values.isEmpty()) {
      for (Object item : values) {
        DbObject choice = DbObject.of(DbObject.asLong(item));
        if (choice != null && choice.getString("value").equals(value)) {
          return true;
        }
      }
      return false;
    }
    try {
      double number = Double.parseDouble(value.trim());
      String min = state.getString("minValue");
      String max = state.getString("maxValue");
      if (!min.isEmpty() && number < Double.parseDouble(min)) {
        return false;
      }
      return max.isEmpty() || number <= Double.parseDouble(max);
    } catch (NumberFormatException e) {
      return state.getString("minValue").isEmpty() && state.getString("maxValue").isEmpty();
    }
  }

  /** Sets the parameter's value (in its item and state) and whether it is valid. */
  public static void ProjectTemplate_setValue(long self, String id, String value) {
    DbObject param = param(self, id);
    if (param == null) {
      return;
    }
    boolean valid = ProjectTemplate_isValidValue(self, id, value);
    for (DbObject holder : new DbObject[] {param.member("item"), param.member("state")}) {
      holder.set("value", value);
      holder.set("valid", valid);
      holder.set("errorMessage", valid ? "" : "'" + value + "' is not a valid value of " + holder.getString("name"));
    }
  }

  /** Adds to the errors a line for each parameter of the preset whose value is not valid. */
  public static void ProjectTemplate_collectErrors(long self, long errors) {
    List<String> into = containersi.vector(errors);
    long data = ProjectTemplate_loadPresetData(self);
    if (into == null || data == 0) {
      return;
    }
    List<DbObject> all = new java.util.ArrayList<>();
    params(DbObject.at(data, "HCEDGuiData"), all);
    for (DbObject param : all) {
      DbObject item = param.member("item");
      if (item.has("valid") && !item.getBoolean("valid")) {
        String message = item.getString("errorMessage");
        into.add(item.getString("name") + ": " + (message.isEmpty() ? item.getString("value") : message));
      }
    }
  }
}

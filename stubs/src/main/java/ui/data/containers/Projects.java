package ui.data.containers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignMode;
import ui.data.design.DesignType;
import ui.data.design.FileMgr;

/**
 * Stand-in for the native design database: its store of projects. The global project manager
 * (a DbObject of kind "ProjectMgr") holds the open projects in its list "projects" and the handle
 * of the current one in "currProject". A project (kind "Project") holds its "name", "directory",
 * "projectFile", "projectID", "readOnly", the handles of its "part" and "board" (device objects,
 * 0 for none) and its settings. A project file is a properties file of the stand-in's own: the
 * file "version", the project's name, the names of its part and board ("partName", "boardName")
 * and its text, number and flag settings, its file sets (see writeFileSets) and the names of its
 * configurations of partial reconfiguration.
 */
public final class Projects {

  /** The extension of project files. */
  public static final String EXTENSION = ".xpr";

  /** The codes of the version check of a project file (see checkVersion). */
  public static final int VERSION_PAST = 0;
  public static final int VERSION_PRESENT = 1;
  public static final int VERSION_FUTURE = 2;
  public static final int VERSION_UNKNOWN = 3;

  /** The version of the project files that the stand-in writes. */
  public static final int FILE_VERSION = 7;

  /** The values of a project that are not written to its file: where it is and its state. */
  private static final String[] NOT_WRITTEN = {"directory", "projectFile", "readOnly", "part", "board", "version"};

  /** The elaboration settings of a set of sources (its RTL settings) that its project file keeps. */
  private static final String[] ELABORATION_SETTINGS = {"linkDcps", "netlistModel", "loadTimingConstraints", "loadConstraints"};

  private static DbObject manager;

  private Projects() {
  }

  /** The global project manager, made the first time it is asked for. */
  public static synchronized DbObject manager() {
    if (manager == null) {
      manager = DbObject.create("ProjectMgr");
      manager.set("currProject", 0L);
    }
    return manager;
  }

  /** The current project, or null when no project is open. */
  public static DbObject current() {
    long handle = manager().getLong("currProject");
    return DbObject.isObject(handle) ? DbObject.of(handle) : null;
  }

  public static void setCurrent(DbObject project) {
    manager().set("currProject", (project == null) ? 0L : project.handle());
  }

  /**
   * A new project NAME in the folder directory, written to its project file there and made
   * current; null when that file exists and force is false, or when it cannot be written.
   */
  public static DbObject create(String name, String directory, long part, long board, boolean force) {
    File dir = new File(directory).getAbsoluteFile();
    File file = new File(dir, name + EXTENSION);
    if (file.exists() && !force) {
      return null;
    }
    DbObject existing = find(file.getPath());
    if (existing != null) {
      close(existing);
    }
    DbObject project = DbObject.create("Project", manager());
    project.set("name", name);
    project.set("directory", dir.getPath());
    project.set("projectFile", file.getPath());
    project.set("projectID", UUID.randomUUID().toString());
    project.set("readOnly", false);
    project.set("part", part);
    project.set("board", board);
    new FileMgr(project.memberHandle("fileMgr")).createDefaultFileSets(dir, name);
    makeCurrentDesign(project);
    ui.data.experiment.Runs.addDefaultRuns(project);
    if ((!dir.isDirectory() && !dir.mkdirs()) || !write(project)) {
      DbObject.free(project.handle());
      return null;
    }
    manager().addObject("projects", project);
    setCurrent(project);
    return project;
  }

  /**
   * A new project that has no file (diskless), in the working folder, on the part (0 for none),
   * with the default file sets and no runs, made current: the session's project when a job that
   * needs one (the hardware manager, a waveform database, a checkpoint) starts with no project open.
   */
  public static DbObject createDiskless(long part) {
    DbObject project = DbObject.create("Project", manager());
    project.set("name", "");
    project.set("directory", new File("").getAbsolutePath());
    project.set("projectFile", "");
    project.set("projectID", UUID.randomUUID().toString());
    project.set("readOnly", false);
    project.set("diskless", true);
    project.set("part", part);
    project.set("board", 0L);
    // its file sets (sources_1, constrs_1, sim_1) as a project with a file has them, kept in memory
    new FileMgr(project.memberHandle("fileMgr")).createDefaultFileSets(new File("").getAbsoluteFile(), "");
    makeCurrentDesign(project);
    manager().addObject("projects", project);
    setCurrent(project);
    return project;
  }

  /** The open project of the project file, or null. */
  public static DbObject find(String fileName) {
    String path = canonical(new File(fileName));
    for (DbObject project : manager().objects("projects")) {
      if (canonical(new File(project.getString("projectFile"))).equals(path)) {
        return project;
      }
    }
    return null;
  }

  /**
   * Opens a project file: the project that it describes joins the open projects (read-only when
   * the file cannot be written). Null when the file cannot be read.
   */
  public static DbObject open(String fileName) {
    File file = new File(fileName).getAbsoluteFile();
    Properties properties = read(file);
    if (properties == null) {
      return null;
    }
    DbObject project = DbObject.create("Project", manager());
    for (String key : properties.stringPropertyNames()) {
      if (!key.startsWith("fileSet.") && !key.startsWith("prConfig.")) { // the file sets and configurations are objects of their own
        project.set(key, properties.getProperty(key));
      }
    }
    String base = file.getName().endsWith(EXTENSION)
        ? file.getName().substring(0, file.getName().length() - EXTENSION.length()) : file.getName();
    project.set("name", properties.getProperty("name", base));
    project.set("directory", file.getParent());
    project.set("projectFile", file.getPath());
    if (!project.has("projectID")) {
      project.set("projectID", UUID.randomUUID().toString());
    }
    project.set("readOnly", !file.canWrite() || checkVersion(file.getPath()) == VERSION_FUTURE);
    // The part and board that the file names, as the installation's catalog has them (0 for no
    // board); a project always has a part, the installation's default when the file names none.
    DbObject part = ui.data.device.parts.part.findPart(properties.getProperty("partName"));
    project.set("part", (part == null) ? ui.project.projecti.ProjUtils_getGlobalDefaultPart() : part.handle());
    project.set("board", 0L);
    for (DbObject board : ui.data.device.boardi.boards()) {
      if (board.getString("name").equals(properties.getProperty("boardName"))) {
        project.set("board", board.handle());
      }
    }
    readFileSets(properties, new FileMgr(project.memberHandle("fileMgr")));
    // the sets that a new project has and the file lacks (a file holding only its sources)
    new FileMgr(project.memberHandle("fileMgr")).createDefaultFileSets(file.getParentFile(), project.getString("name"));
    makeCurrentDesign(project);
    ui.data.experiment.Runs.addDefaultRuns(project);
    ui.data.experiment.Runs.readStates(project);
    for (int number = 1; properties.containsKey("prConfig." + number + ".name"); number++) {
      DbObject config = DbObject.create("PartitionConfig", project.member("runMgr"));
      config.set("name", properties.getProperty("prConfig." + number + ".name"));
      project.member("runMgr").addObject("configs", config);
    }
    manager().addObject("projects", project);
    return project;
  }

  /**
   * The project's current design (its "currDesign", a DbObject of kind "Design"): the design that
   * its file sets make, in its lists "sourceSets", "constraintSets" and "simSets".
   */
  private static void makeCurrentDesign(DbObject project) {
    DbObject design = DbObject.create("Design", project);
    for (ConstraintSet set : new FileMgr(project.memberHandle("fileMgr")).getFileSets()) {
      String kind = DbObject.of(set.getHandle()).getString("setKind");
      design.addObject(FileMgr.CONSTRAINTS.equals(kind) ? "constraintSets" : FileMgr.SIMULATION.equals(kind) ? "simSets" : "sourceSets",
          DbObject.of(set.getHandle()));
    }
    // Its spec: a design not opened yet (the program's display type EMPTY, -99), made of the
    // project's active sources and constraints.
    FileMgr fileMgr = new FileMgr(project.memberHandle("fileMgr"));
    DbObject spec = design.member("spec");
    spec.set("displayType", -99);
    if (fileMgr.getDesignFileset() != null) {
      spec.set("srcSet", fileMgr.getDesignFileset().getHandle());
    }
    if (fileMgr.getActiveConstraintSet() != null) {
      spec.set("constrsSet", fileMgr.getActiveConstraintSet().getHandle());
    }
    project.set("currDesign", design.handle());
  }

  /**
   * The file sets of the project, as its project file keeps them: for the Nth set (from 1)
   * "fileSet.N.name", ".kind" (FileMgr.SOURCES, CONSTRAINTS or SIMULATION), ".directory", ".designMode"
   * (a DesignMode, for a set of sources whose mode was set: the project's type), ".topModuleName", the
   * elaboration settings that were set (ELABORATION_SETTINGS) and the paths of its files, "fileSet.N.file.M"
   * (with "fileSet.N.file.M.enabled" false for a disabled file).
   */
  private static void writeFileSets(DbObject project, Properties properties) {
    if (!project.has("fileMgr")) {
      return;
    }
    int number = 0;
    for (ConstraintSet set : new FileMgr(project.getLong("fileMgr")).getFileSets()) {
      DbObject record = DbObject.of(set.getHandle());
      String prefix = "fileSet." + (++number) + ".";
      properties.setProperty(prefix + "name", set.getName());
      properties.setProperty(prefix + "kind", record.getString("setKind"));
      properties.setProperty(prefix + "directory", set.getDirectory());
      if (FileMgr.SOURCES.equals(record.getString("setKind")) && record.get("designMode") instanceof DesignMode) {
        properties.setProperty(prefix + "designMode", record.get("designMode").toString());
      }
      if (!set.getTopModuleName().isEmpty()) {
        properties.setProperty(prefix + "topModuleName", set.getTopModuleName());
      }
      DbObject rtl = DbObject.of(set.getRtlSettings().getHandle());
      for (String name : ELABORATION_SETTINGS) {
        if (rtl.has(name)) {
          properties.setProperty(prefix + name, String.valueOf(rtl.getBoolean(name)));
        }
      }
      int file = 0;
      for (BlockDesign entry : set.getBlockDesigns()) {
        if (entry.getFile() != null) {
          properties.setProperty(prefix + "file." + (++file), entry.getFile().getPath());
          if (DbObject.forObject(entry).has("enabled") && !entry.isEnabled()) {
            properties.setProperty(prefix + "file." + file + ".enabled", "false");
          }
        }
      }
    }
  }

  /** Makes the file sets that the properties of a project file name (see writeFileSets). */
  private static void readFileSets(Properties properties, FileMgr fileMgr) {
    for (int number = 1; properties.containsKey("fileSet." + number + ".name"); number++) {
      String prefix = "fileSet." + number + ".";
      ConstraintSet set = new ConstraintSet(properties.getProperty(prefix + "name"));
      DbObject record = DbObject.of(set.getHandle());
      record.set("directory", properties.getProperty(prefix + "directory", ""));
      String mode = properties.getProperty(prefix + "designMode");
      if (mode != null) {
        record.set("designMode", DesignMode.valueOf(mode));
        record.set("designType", DesignMode.valueOf(mode) == DesignMode.RTL ? DesignType.RTL : DesignType.GATE);
      }
      record.set("topModuleName", properties.getProperty(prefix + "topModuleName", ""));
      for (String name : ELABORATION_SETTINGS) {
        if (properties.containsKey(prefix + name)) {
          DbObject.of(set.getRtlSettings().getHandle()).set(name, Boolean.parseBoolean(properties.getProperty(prefix + name)));
        }
      }
      for (int file = 1; properties.containsKey(prefix + "file." + file); file++) {
        BlockDesign entry = set.createItem(properties.getProperty(prefix + "file." + file));
        DbObject.forObject(entry).set("enabled", !"false".equals(properties.getProperty(prefix + "file." + file + ".enabled")));
        set.addFile(entry);
      }
      fileMgr.addFileSet(set, properties.getProperty(prefix + "kind", FileMgr.SOURCES));
    }
  }

  /** Closes a project: it leaves the open projects, and the next one (if any) becomes current. */
  public static void close(DbObject project) {
    DbObject projects = manager();
    projects.list("projects").remove((Object) project.handle());
    if (projects.getLong("currProject") == project.handle()) {
      List<Object> open = projects.list("projects");
      projects.set("currProject", open.isEmpty() ? 0L : DbObject.asLong(open.get(0)));
    }
    DbObject.free(project.handle());
  }

  /**
   * Writes the project to its project file; false when it is read-only or the file cannot be
   * written.
   */
  public static boolean write(DbObject project) {
    if (project.getBoolean("readOnly")) {
      return false;
    }
    Properties properties = new Properties();
    properties.setProperty("version", String.valueOf(FILE_VERSION));
    for (String key : project.keys()) {
      Object value = project.get(key);
      if (!isWritten(key) || !(value instanceof String || value instanceof Boolean || value instanceof Integer)) {
        continue;
      }
      properties.setProperty(key, value.toString());
    }
    // A project opened from its file keeps the names that the file gave until a part or board is set.
    if (DbObject.isObject(project.getLong("part"))) {
      properties.setProperty("partName", DbObject.of(project.getLong("part")).getString("name"));
    }
    if (DbObject.isObject(project.getLong("board"))) {
      properties.setProperty("boardName", DbObject.of(project.getLong("board")).getString("name"));
    }
    writeFileSets(project, properties);
    // its configurations of partial reconfiguration, "prConfig.N.name" (from 1)
    int config = 0;
    for (DbObject partitionConfig : project.member("runMgr").objects("configs")) {
      properties.setProperty("prConfig." + (++config) + ".name", partitionConfig.getString("name"));
    }
    try (OutputStream out = new FileOutputStream(project.getString("projectFile"))) {
      properties.store(out, "Project " + project.getString("name"));
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /** The properties of a project file, or null when it cannot be read. */
  public static Properties read(File file) {
    Properties properties = new Properties();
    if (load(file, properties) != null) {
      return null;
    }
    // The light data of a file names its part as "part".
    if (!properties.containsKey("part") && properties.containsKey("partName")) {
      properties.setProperty("part", properties.getProperty("partName"));
    }
    return properties;
  }

  /** Why the project file cannot be read, or null when it can. */
  public static String unreadable(String path) {
    return load(new File(path), new Properties());
  }

  /** Loads the project file into the properties; why it cannot be read, or null when it was read. */
  private static String load(File file, Properties properties) {
    if (!file.isFile()) {
      return file.exists() ? "it is not a file" : "no such project file";
    }
    try (InputStream in = new FileInputStream(file)) {
      properties.load(in);
      return null;
    } catch (IOException | IllegalArgumentException e) {
      return "it is not a project file (" + e.getMessage() + ")";
    }
  }

  /**
   * The version of a project file against the files that the stand-in writes: VERSION_PAST,
   * VERSION_PRESENT, VERSION_FUTURE, or VERSION_UNKNOWN when it cannot be read or names no version.
   */
  public static int checkVersion(String path) {
    Properties properties = read(new File(path));
    if (properties == null) {
      return VERSION_UNKNOWN;
    }
    int version;
    try {
      version = Integer.parseInt(properties.getProperty("version", "").trim());
    } catch (NumberFormatException e) {
      return VERSION_UNKNOWN;
    }
    if (version < FILE_VERSION) {
      return VERSION_PAST;
    }
    return (version == FILE_VERSION) ? VERSION_PRESENT : VERSION_FUTURE;
  }

  private static boolean isWritten(String key) {
    for (String skipped : NOT_WRITTEN) {
      if (skipped.equals(key)) {
        return false;
      }
    }
    return true;
  }

  private static String canonical(File file) {
    try {
      return file.getCanonicalPath();
    } catch (IOException e) {
      return file.getAbsolutePath();
    }
  }
}

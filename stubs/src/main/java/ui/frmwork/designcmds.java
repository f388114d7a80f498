package ui.frmwork;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ui.data.containers.DbObject;
import ui.data.containers.Projects;
import ui.data.containers.containersi;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.FileMgr;
import ui.data.netlist.DesignReader;
import ui.frmwork.tclshell.commands.ProjectCommands;

/**
 * Stand-in for the native design database: the native module designcmds. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class designcmds {

  private static final DbObject MODULE = DbObject.create("designcmds");

  public static void HTCDesignCommands_absorbBlockFileset(long self, int number) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("absorbBlockFileset", number));
  }

  public static void HTCDesignCommands_addSources(long self, long stringList, boolean z, boolean z2, String relativePath, boolean flag) {
    DbObject.at(self, "HTCDesignCommands").list("sources").add(DbObject.key("item", stringList, z, z2, relativePath, flag));
    List<String> paths = containersi.vector(stringList);
    if (paths == null) {
      return;
    }
    // The program gives the project's root only when it imports the files (see DesignActions).
    if (relativePath != null && !relativePath.isEmpty()) {
      importToFileSet(self, paths);
    } else {
      addToFileSet(self, paths.stream().map(File::new).collect(Collectors.toList()));
    }
  }

  //======================================================================
  // The files of the file sets
  //======================================================================
  /** The file set (a ConstraintSet object) at the handle, or null when the handle holds none. */
  private static ConstraintSet fileSet(long handle) {
    return (DbObject.isObject(handle) && "ConstraintSet".equals(DbObject.of(handle).kind())) ? new ConstraintSet(handle) : null;
  }

  /**
   * The files join the file set, each once (a directory: the files in it and its folders), and the
   * project that owns the set is written to its project file anew.
   */
  private static void addToFileSet(long handle, List<File> files) {
    ConstraintSet set = fileSet(handle);
    if (set == null) {
      return;
    }
    List<DbObject> added = new ArrayList<>();
    for (File file : files) {
      for (File member : filesIn(file.getAbsoluteFile())) {
        if (set.findFile(member) == null) {
          BlockDesign item = set.createItem(member.getPath());
          set.addFile(item);
          added.add(DbObject.of(item.getHandle()));
        }
      }
    }
    findTopModule(set);
    // The database tells the program of the change (FILE_SET_CHANGE), which writes the project file too.
    ProjectCommands.fileSetChanged(DbObject.of(handle), added, List.of());
  }

  private static final Pattern MODULE_DECLARATION = Pattern.compile("^\\s*(?:module|macromodule|entity)\\s+(\\w+)", Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
  private static final Pattern WORD = Pattern.compile("\\w+");

  /**
   * The modules (Verilog) and entities (VHDL) that the HDL files of a set of design sources declare
   * become its top candidates: the ones that no other source uses by name (comments are not read),
   * in file order. While no top module was set, the first of them is the set's top.
   */
  private static void findTopModule(ConstraintSet set) {
    DbObject record = DbObject.of(set.getHandle());
    if (!FileMgr.SOURCES.equals(record.getString("setKind"))) {
      return;
    }
    Map<String, File> declared = new LinkedHashMap<>();
    Map<String, Integer> uses = new HashMap<>();
    for (BlockDesign entry : set.getBlockDesigns()) {
      File file = entry.getFile();
      String name = (file == null) ? "" : file.getName().toLowerCase(Locale.ROOT);
      if (!name.matches(".*\\.(v|sv|vhd|vhdl)")) {
        continue;
      }
      String text;
      try {
        text = sourceText(file);
      } catch (IOException e) {
        continue;
      }
      Matcher declaration = MODULE_DECLARATION.matcher(text);
      while (declaration.find()) {
        declared.putIfAbsent(declaration.group(1), file);
      }
      Matcher word = WORD.matcher(text);
      while (word.find()) {
        uses.merge(word.group(), 1, Integer::sum);
      }
    }
    List<Object> candidates = record.list("topCandidates");
    candidates.clear();
    for (Map.Entry<String, File> module : declared.entrySet()) {
      // used only where it is declared (and, in VHDL, where its declaration ends: "end NAME", and
      // its architectures: "architecture A of NAME")
      String text = "";
      try {
        text = sourceText(module.getValue());
      } catch (IOException e) {
        // counted as read empty
      }
      int own = 1 + (Pattern.compile("\\bend\\s+(?:entity\\s+)?" + module.getKey() + "\\b", Pattern.CASE_INSENSITIVE).matcher(text).find() ? 1 : 0)
          + (int) Pattern.compile("\\barchitecture\\s+\\w+\\s+of\\s+" + module.getKey() + "\\b", Pattern.CASE_INSENSITIVE).matcher(text).results().count();
      if (uses.getOrDefault(module.getKey(), 0) <= own) {
        candidates.add(module.getKey());
      }
    }
    if (!candidates.isEmpty() && record.getString("topModuleName").isEmpty()) {
      record.set("topModuleName", candidates.get(0).toString());
    }
  }

  /** The text of an HDL source without its comments, as the design's netlist reads it. */
  private static String sourceText(File file) throws IOException {
    String text = Files.readString(file.toPath());
    return file.getName().toLowerCase(Locale.ROOT).matches(".*\\.vhdl?") ? DesignReader.stripVhdlComments(text) : DesignReader.stripVerilogComments(text);
  }

  /** The file itself, or the files under a directory in name order. */
  private static List<File> filesIn(File file) {
    if (!file.isDirectory()) {
      return List.of(file);
    }
    try (Stream<Path> walk = Files.walk(file.toPath())) {
      return walk.filter(Files::isRegularFile).map(Path::toFile).sorted().collect(Collectors.toList());
    } catch (IOException e) {
      return List.of();
    }
  }

  /** Writes the project that owns the file set (its sources manager's owner) to its project file. */
  private static void writeProjectOf(ConstraintSet set) {
    DbObject manager = DbObject.of(set.getHandle()).owner();
    DbObject project = (manager == null) ? null : manager.owner();
    if (project != null && "Project".equals(project.kind())) {
      Projects.write(project);
    }
  }

  public static void HTCDesignCommands_autoOrderSources(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("autoOrderSources", z));
  }

  public static boolean HTCDesignCommands_canExportAsDSA() {
    return MODULE.member("HTCDesignCommands").getBoolean("exportAsDSA");
  }

  public static boolean HTCDesignCommands_canExportAsHDF() {
    return MODULE.member("HTCDesignCommands").getBoolean("exportAsHDF");
  }

  public static boolean HTCDesignCommands_canMigrateIoPlanningToRtl(String str, String str2, boolean z, long stringList) {
    return MODULE.member("HTCDesignCommands").getBoolean(DbObject.key("migrateIoPlanningToRtl", str, str2, z, stringList));
  }

  public static void HTCDesignCommands_closeDesign() {
    MODULE.member("HTCDesignCommands").set("closeDesign", true);
  }

  public static void HTCDesignCommands_convertCoreContainers(long self) {
    DbObject.at(self, "HTCDesignCommands").set("convertCoreContainers", true);
  }

  public static long HTCDesignCommands_createBlockFromNodeInfo(String str, long fileSet, String str2, boolean z) {
    DbObject created = DbObject.create("blockFromNodeInfo", MODULE.member("HTCDesignCommands"));
    created.set("str", str);
    created.set("fileSet", fileSet);
    created.set("str2", str2);
    created.set("z", z);
    MODULE.member("HTCDesignCommands").addObject("blockFromNodeInfo", created);
    return created.handle();
  }

  public static long HTCDesignCommands_createConstrFileSet(String str) {
    DbObject created = DbObject.create("constrFileSet", MODULE.member("HTCDesignCommands"));
    created.set("str", str);
    MODULE.member("HTCDesignCommands").addObject("constrFileSet", created);
    return created.handle();
  }

  public static long HTCDesignCommands_createSimFileSet(String str) {
    DbObject created = DbObject.create("simFileSet", MODULE.member("HTCDesignCommands"));
    created.set("str", str);
    MODULE.member("HTCDesignCommands").addObject("simFileSet", created);
    return created.handle();
  }

  public static long HTCDesignCommands_createSources(long self, long stringList, String parent, boolean z) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    DbObject created = DbObject.create("sources", object);
    created.set("stringList", stringList);
    created.set("parent", parent);
    created.set("z", z);
    object.addObject("sources", created);
    // The new files, in the folder parent (the set's folder when it is empty), are made empty on
    // disk when missing and join the set.
    ConstraintSet set = fileSet(self);
    List<String> names = containersi.vector(stringList);
    if (set != null && names != null) {
      File folder = new File((parent == null || parent.isEmpty()) ? set.getDirectory() : parent);
      List<File> files = new ArrayList<>();
      for (String name : names) {
        File file = new File(folder, name);
        try {
          Files.createDirectories(folder.toPath());
          if (!file.exists()) {
            Files.createFile(file.toPath());
          }
        } catch (IOException e) {
          throw new IllegalStateException("Could not create '" + file + "': " + e.getMessage(), e);
        }
        files.add(file);
      }
      addToFileSet(self, files);
    }
    return created.handle();
  }

  public static long HTCDesignCommands_createSourcesWithoutImport(long self, long stringList, String parent) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    DbObject created = DbObject.create("sourcesWithoutImport", object);
    created.set("stringList", stringList);
    created.set("parent", parent);
    object.addObject("sourcesWithoutImport", created);
    return created.handle();
  }

  public static long HTCDesignCommands_createSysGen(long self, String str, String str2) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    DbObject created = DbObject.create("sysGen", object);
    created.set("str", str);
    created.set("str2", str2);
    object.addObject("sysGen", created);
    return created.handle();
  }

  public static long HTCDesignCommands_createTestbench(long self, long fileSet) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    DbObject created = DbObject.create("testbench", object);
    created.set("fileSet", fileSet);
    object.addObject("testbench", created);
    return created.handle();
  }

  /**
   * Makes the HDL wrapper of a block design file of the project and adds it to the design's
   * sources: make_wrapper -files FILE -top, then add_files of the wrapper, echoed in the Tcl
   * console. The wrapper's file entry, or 0 when the commands failed.
   */
  public static long HTCDesignCommands_createTopHdl(long fileEntry) {
    DbObject entry = DbObject.at(fileEntry, "FileEntry");
    Object file = entry.get("file");
    String path = (file instanceof java.io.File) ? ((java.io.File) file).getAbsolutePath() : entry.getString("name");
    tcltasksi.task_manager_eval_in_tcl_or_bad_alloc("make_wrapper -files [get_files {" + path + "}] -top");
    if (tcltasksi.task_manager_tcl_get_completion_code() != 0) {
      return 0;
    }
    String wrapper = tcltasksi.task_manager_tcl_get_result();
    tcltasksi.task_manager_eval_in_tcl_or_bad_alloc("add_files -norecurse {" + wrapper + "}");
    return (tcltasksi.task_manager_tcl_get_completion_code() != 0) ? 0 : fileEntry;
  }

  /**
   * Makes the top HDL file of an HDL entry: the entry's list "topHdl" gets the file, and its
   * name (that of the entry with the wrapper's suffix) is returned.
   */
  public static String HTCDesignCommands_createTopHdlv2(long fileEntry) {
    DbObject entry = DbObject.at(fileEntry, "HTCDesignCommands");
    String entryName = entry.getString("name");
    String topName = ((entryName == null) ? "" : entryName) + "_wrapper";
    entry.list("topHdl").add(topName);
    return topName;
  }

  public static void HTCDesignCommands_deleteFileset(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").list("fileset").remove((Object) z);
  }

  public static void HTCDesignCommands_exportHardwareAndLaunchSDK(String str, long run, boolean z, String str2, boolean z2, boolean z3, String str3) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("exportHardwareAndLaunchSDK", str, run, z, str2, z2, z3, str3));
  }

  public static void HTCDesignCommands_exportSimulation(long self) {
    DbObject.at(self, "HTCDesignCommands").set("exportSimulation", true);
  }

  public static long HTCDesignCommands_findFilesNeedGenerateTargetForExport(long self) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    object.list("requests").add(DbObject.key("findFilesNeedGenerateTargetForExport"));
    return object.memberHandle("findFilesNeedGenerateTargetForExport");
  }

  public static void HTCDesignCommands_generateSubDesignTargets(long self, long stringList, long design3) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("generateSubDesignTargets", stringList, design3));
  }

  public static boolean HTCDesignCommands_getDisplayAllChildGraphs() {
    return MODULE.member("HTCDesignCommands").getBoolean("displayAllChildGraphs");
  }

  public static String HTCDesignCommands_getExportedHardwareDesignFile(long self, String str) {
    return DbObject.at(self, "HTCDesignCommands").getString(DbObject.key("exportedHardwareDesignFile", str));
  }

  public static String HTCDesignCommands_getExportedHardwareSystemFile(String str, String str2, String name) {
    return MODULE.member("HTCDesignCommands").getString(DbObject.key("exportedHardwareSystemFile", str, str2, name));
  }

  /**
   * Puts into the design's list "files" the IPs that are to be converted (those the database
   * keeps in its list of them, for containers when z); returns the design's handle.
   */
  public static long HTCDesignCommands_getIPsToBeConverted(boolean z, long design) {
    java.util.List<Object> files = DbObject.at(design, "Design").list("files");
    for (Object ip : MODULE.member("HTCDesignCommands").list(DbObject.key("IPsToBeConverted", z))) {
      if (!files.contains(ip)) {
        files.add(ip);
      }
    }
    return design;
  }

  public static String HTCDesignCommands_getIncludeDirCmdForExportSim(long self, String name) {
    return DbObject.at(self, "HTCDesignCommands").getString(DbObject.key("includeDirCmdForExportSim", name));
  }

  public static String HTCDesignCommands_getResourceDataForIp(String str, String name) {
    return MODULE.member("HTCDesignCommands").getString(DbObject.key("resourceDataForIp", str, name));
  }

  /** The resource data that the named files use, as the database reported it for them; "" for none. */
  public static String HTCDesignCommands_getResourceDataUsed(long names) {
    String used = MODULE.member("HTCDesignCommands").getString(
        DbObject.key("resourceDataUsed", new ui.data.common.collections.StringList(names).toList()));
    return (used != null) ? used : "";
  }

  /** Marks the sources of the design (its list "files") as used in the use of the code, or not. */
  public static void HTCDesignCommands_setUsedIn(int usedIn, long sources, boolean used) {
    for (Object source : DbObject.at(sources, "Design").list("files")) {
      DbObject.forObject(source).set(DbObject.key("usedIn", usedIn), used);
    }
  }

  public static boolean HTCDesignCommands_getSimIpAutoExportScripts(long self) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean("simIpAutoExportScripts");
  }

  public static String HTCDesignCommands_getStaleBitstreamMessage(long self) {
    return DbObject.at(self, "HTCDesignCommands").getString("staleBitstreamMessage");
  }

  public static String HTCDesignCommands_getStaleBlockDesignsMessage() {
    return MODULE.member("HTCDesignCommands").getString("staleBlockDesignsMessage");
  }

  public static String HTCDesignCommands_getStaleExportFileMessage(long self, String str) {
    return DbObject.at(self, "HTCDesignCommands").getString(DbObject.key("staleExportFileMessage", str));
  }

  public static String HTCDesignCommands_getVHDLGenericCmdForExportSim(long self, String name) {
    return DbObject.at(self, "HTCDesignCommands").getString(DbObject.key("VHDLGenericCmdForExportSim", name));
  }

  public static String HTCDesignCommands_getVerilogDefineCmdForExportSim(long self, String name) {
    return DbObject.at(self, "HTCDesignCommands").getString(DbObject.key("verilogDefineCmdForExportSim", name));
  }

  public static boolean HTCDesignCommands_hasSdxInteractiveResults() {
    return MODULE.member("HTCDesignCommands").has("sdxInteractiveResults") ? MODULE.member("HTCDesignCommands").getBoolean("sdxInteractiveResults") || !(MODULE.member("HTCDesignCommands").get("sdxInteractiveResults") instanceof Boolean) : !MODULE.member("HTCDesignCommands").list("sdxInteractiveResults").isEmpty();
  }

  public static String HTCDesignCommands_hwHandoffFileExists() {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("hwHandoffFileExists"));
    return MODULE.member("HTCDesignCommands").getString("hwHandoffFileExists");
  }

  public static void HTCDesignCommands_importSources(long self, long stringList, boolean z2, boolean z, String str2) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("importSources", stringList, z2, z, str2));
    List<String> paths = containersi.vector(stringList);
    if (paths != null) {
      importToFileSet(self, paths);
    }
  }

  /** Imported files are copied into the set's folder (its "imports" folder) and the copies join it. */
  private static void importToFileSet(long self, List<String> paths) {
    ConstraintSet set = fileSet(self);
    if (set == null) {
      return;
    }
    File imports = new File(set.getDirectory(), "imports");
    List<File> copies = new ArrayList<>();
    for (String path : paths) {
      for (File file : filesIn(new File(path).getAbsoluteFile())) {
        File copy = new File(imports, file.getName());
        try {
          Files.createDirectories(imports.toPath());
          Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
          copies.add(copy);
        } catch (IOException e) {
          throw new IllegalStateException("Could not import '" + file + "': " + e.getMessage(), e);
        }
      }
    }
    addToFileSet(self, copies);
  }

  public static void HTCDesignCommands_includeEmulationContent(boolean include) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("includeEmulationContent", include));
  }

  public static boolean HTCDesignCommands_isBitstreamStale(long self) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean("bitstreamStale");
  }

  public static boolean HTCDesignCommands_isBlockRunRunning(long self) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean("blockRunRunning");
  }

  public static boolean HTCDesignCommands_isExportedSystemStale(long self, String str) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean(DbObject.key("exportedSystemStale", str));
  }

  public static boolean HTCDesignCommands_isIncludeDesignSourcesForSim(long self) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean("includeDesignSourcesForSim");
  }

  public static boolean HTCDesignCommands_isIncrementalSimulation(long self) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean("incrementalSimulation");
  }

  public static boolean HTCDesignCommands_launchVitis() {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("launchSoftwarePlatform"));
    return MODULE.member("HTCDesignCommands").getBoolean("launchSoftwarePlatform");
  }

  public static void HTCDesignCommands_migrateIoPlanningToRtl(String str, String str2, boolean z) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("migrateIoPlanningToRtl", str, str2, z));
  }

  public static long HTCDesignCommands_openExampleProject(long self, String str, boolean z, long stringList) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    object.list("requests").add(DbObject.key("openExampleProject", str, z, stringList));
    return object.memberHandle(DbObject.key("openExampleProject", str, z, stringList));
  }

  public static long HTCDesignCommands_openRtlDesign(long self, long constraintSet2, Object part, String name, String str) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    object.list("requests").add(DbObject.key("openRtlDesign", constraintSet2, part, name, str));
    return object.memberHandle(DbObject.key("openRtlDesign", constraintSet2, part, name, str));
  }

  public static void HTCDesignCommands_packageRTLKernelNetlist(boolean z, long handle, Object object) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("packageRTLKernelNetlist", z, handle, object));
    packageRtlKernel(handle, object);
  }

  public static void HTCDesignCommands_packageRTLKernelPreSynthizedKernel(long self, Object object) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("packageRTLKernelPreSynthizedKernel", object));
    packageRtlKernel(self, object);
  }

  public static void HTCDesignCommands_packageRTLKernelSourceOnly(long self, Object object) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("packageRTLKernelSourceOnly", object));
    packageRtlKernel(self, object);
  }

  /**
   * Packages the RTL kernel of the current project: a zip archive (the file given, else TOP.xo in
   * the project's folder) that holds the design sources of the project under "src/" and the
   * software emulation sources of the string list under "sw_emu/".
   */
  private static void packageRtlKernel(long emulationSources, Object file) {
    DbObject project = Projects.current();
    if (project == null) {
      return;
    }
    String top = ui.data.experiment.Runs.topOf(project);
    File target = (file instanceof String && !((String) file).isEmpty()) ? new File((String) file)
        : new File(project.getString("directory"), (top.isEmpty() ? project.getString("name") : top) + ".xo");
    Map<String, File> entries = new LinkedHashMap<>();
    ConstraintSet sources = new FileMgr(project.memberHandle("fileMgr")).getDesignFileset();
    if (sources != null) {
      for (BlockDesign source : sources.getBlockDesigns()) {
        if (source.getFile() != null) {
          entries.put("src/" + source.getFile().getName(), source.getFile());
        }
      }
    }
    List<String> emulation = containersi.vector(emulationSources);
    for (String path : (emulation == null) ? List.<String>of() : emulation) {
      entries.put("sw_emu/" + new File(path).getName(), new File(path));
    }
    try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(Files.newOutputStream(target.toPath()))) {
      for (Map.Entry<String, File> entry : entries.entrySet()) {
        zip.putNextEntry(new java.util.zip.ZipEntry(entry.getKey()));
        Files.copy(entry.getValue().toPath(), zip);
        zip.closeEntry();
      }
    } catch (IOException e) {
      throw new java.io.UncheckedIOException("The RTL kernel could not be written to " + target + ": " + e.getMessage(), e);
    }
  }

  public static void HTCDesignCommands_refreshDesign() {
    MODULE.member("HTCDesignCommands").set("refreshDesign", true);
  }

  public static void HTCDesignCommands_reimportAllFiles(boolean z) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("reimportAllFiles", z));
  }

  public static void HTCDesignCommands_reimportFiles(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("reimportFiles", z));
  }

  /**
   * Moves the sources of the design (its list "files") into the file set: each leaves the set
   * that held it and is one of the files of the new set, which owns it.
   */
  public static void HTCDesignCommands_moveSources(long sources, long fileSet) {
    DbObject target = DbObject.of(fileSet);
    for (Object source : new java.util.ArrayList<Object>(DbObject.at(sources, "Design").list("files"))) {
      DbObject record = DbObject.forObject(source);
      long previous = (record.owner() != null) ? record.owner().handle() : record.getHandle("fileSet");
      if (previous != 0 && previous != fileSet && DbObject.isObject(previous)) {
        DbObject.of(previous).list("files").remove(source);
      }
      record.set("fileSet", fileSet);
      record.setOwner(target);
      if (target != null && !target.list("files").contains(source)) {
        target.list("files").add(source);
      }
      if (previous != 0 && previous != fileSet && DbObject.isObject(previous)) {
        ProjectCommands.fileSetChanged(DbObject.of(previous), List.of(), List.of(source));
      }
    }
    if (target != null) {
      ProjectCommands.fileSetChanged(target, List.of(), List.of());
    }
  }

  public static void HTCDesignCommands_removeSources(long self, long stringList, boolean z) {
    DbObject.at(self, "HTCDesignCommands").list("sources").remove((Object) stringList);
  }

  public static void HTCDesignCommands_reorderSources(long self, long design2, boolean z, boolean flag, long fileEntry) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("reorderSources", design2, z, flag, fileEntry));
  }

  public static void HTCDesignCommands_resetSubDesignTargets(long self) {
    DbObject.at(self, "HTCDesignCommands").set("resetSubDesignTargets", true);
  }

  public static String HTCDesignCommands_runExportHardwareDRC() {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("runExportHardwareDRC"));
    return MODULE.member("HTCDesignCommands").getString("runExportHardwareDRC");
  }

  public static void HTCDesignCommands_saveDesign(boolean dirty) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("saveDesign", dirty));
  }

  public static void HTCDesignCommands_saveDesignAs(String str, String str2, String str3) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("saveDesignAs", str, str2, str3));
  }

  /**
   * Gives the design that the commands work on (see sdccmdsi) the modes of the set (a DeviceModeSet)
   * as its CONFIG_MODE property, their names separated by spaces (none for an empty set).
   */
  public static void HTCDesignCommands_setConfigModes(long self) {
    List<String> names = new ArrayList<>();
    for (Object mode : DbObject.at(self, "DeviceModeSet").list("items")) {
      names.add(mode instanceof Long ? DbObject.of((Long) mode).getString("name") : String.valueOf(mode));
    }
    DbObject.at(sdccmdsi.currentDesign(), "Design").set(DbObject.key("property", "CONFIG_MODE"), String.join(" ", names));
  }

  public static void HTCDesignCommands_setConstrsType(long self, int constrsType) {
    DbObject.at(self, "HTCDesignCommands").set("constrsType", constrsType);
  }

  public static void HTCDesignCommands_setDefines(long self, long handle) {
    DbObject.at(self, "HTCDesignCommands").set("defines", handle);
  }

  public static void HTCDesignCommands_setDisplayAllChildGraphs(boolean displayAllChildGraphs) {
    MODULE.member("HTCDesignCommands").set("displayAllChildGraphs", displayAllChildGraphs);
  }

  public static void HTCDesignCommands_setEdifTopFile(long self, String filePath) {
    DbObject.at(self, "HTCDesignCommands").set("edifTopFile", filePath);
  }

  /**
   * Enables or disables the source files of the command's design (its list "files", or "items" of
   * a SourceFileSet): each keeps the state as "enabled"; the sets that hold them are written and
   * told (FILE_SET_CHANGE).
   */
  public static void HTCDesignCommands_setEnabled(long self, boolean enabled) {
    DbObject sources = DbObject.at(self, "Design");
    List<DbObject> sets = new ArrayList<>();
    for (Object source : Stream.concat(sources.list("files").stream(), sources.list("items").stream()).collect(Collectors.toList())) {
      DbObject record = DbObject.forObject(source);
      record.set("enabled", enabled);
      if (record.owner() != null && !sets.contains(record.owner())) {
        sets.add(record.owner());
      }
    }
    for (DbObject set : sets) {
      ProjectCommands.fileSetChanged(set, List.of(), List.of());
    }
  }

  public static void HTCDesignCommands_setFileSetRuntime(long self, int i, String str) {
    DbObject.at(self, "HTCDesignCommands").set(DbObject.key("fileSetRuntime", i), str);
  }

  public static void HTCDesignCommands_setFileSetSourceSet(long self, Object object) {
    DbObject.at(self, "HTCDesignCommands").set("fileSetSourceSet", object);
  }

  public static void HTCDesignCommands_setFileSetUUT(long self, String uut) {
    DbObject.at(self, "HTCDesignCommands").set("fileSetUUT", uut);
  }

  public static void HTCDesignCommands_setGenerateReferenceFiles(long self, boolean generateReferenceFiles) {
    DbObject.at(self, "HTCDesignCommands").set("generateReferenceFiles", generateReferenceFiles);
  }

  public static void HTCDesignCommands_setGenerateSynthCheckpoint(long self, boolean generateSynthCheckpoint) {
    DbObject.at(self, "HTCDesignCommands").set("generateSynthCheckpoint", generateSynthCheckpoint);
  }

  public static void HTCDesignCommands_setGenerics(long self, long handle) {
    DbObject.at(self, "HTCDesignCommands").set("generics", handle);
  }

  public static void HTCDesignCommands_setGlobalInclude(long self, boolean globalInclude) {
    DbObject.at(self, "HTCDesignCommands").set("globalInclude", globalInclude);
  }

  public static void HTCDesignCommands_setIncrementalSimulation(long self, boolean incrementalSimulation) {
    DbObject.at(self, "HTCDesignCommands").set("incrementalSimulation", incrementalSimulation);
  }

  public static void HTCDesignCommands_setIsManaged(long self, boolean managed) {
    DbObject.at(self, "HTCDesignCommands").set("isManaged", managed);
  }

  public static void HTCDesignCommands_setLibrary(long self, String library) {
    DbObject.at(self, "HTCDesignCommands").set("library", library);
  }

  public static void HTCDesignCommands_setLinkDCPsForElaboration(boolean linkDcps, long currentDesign) {
    setElaborationSetting(currentDesign, linkDcps, "linkDcps", "netlistModel");
  }

  public static void HTCDesignCommands_setLoadTimingConstraintsForElaboration(boolean loadTimingConstraints, long currentDesign) {
    setElaborationSetting(currentDesign, loadTimingConstraints, "loadTimingConstraints", "loadConstraints");
  }

  /**
   * An elaboration setting of the design's sources (the netlist model links the IP's checkpoints;
   * the constraints loaded are its timing constraints): kept in the set's RTL settings under both
   * of its names, and written to the project file.
   */
  private static void setElaborationSetting(long currentDesign, boolean value, String... names) {
    ConstraintSet set = fileSet(currentDesign);
    if (set != null) {
      for (String name : names) {
        DbObject.of(set.getRtlSettings().getHandle()).set(name, value);
      }
      writeProjectOf(set);
    }
  }

  public static void HTCDesignCommands_setLoopCount(int loopCount) {
    MODULE.member("HTCDesignCommands").set("loopCount", loopCount);
  }

  public static void HTCDesignCommands_setPart(long self, long part) {
    DbObject.at(self, "HTCDesignCommands").set("part", part);
  }

  public static void HTCDesignCommands_setPartsCompatible(long self) {
    DbObject.at(self, "HTCDesignCommands").set("setPartsCompatible", true);
  }

  public static void HTCDesignCommands_setSimIpAutoExportScripts(boolean autoExportScripts) {
    MODULE.member("HTCDesignCommands").set("simIpAutoExportScripts", autoExportScripts);
  }

  public static void HTCDesignCommands_setSimMode(long self, String name) {
    DbObject.at(self, "HTCDesignCommands").set("simMode", name);
  }

  public static void HTCDesignCommands_setSynthCheckpointMode(long self, int mode) {
    DbObject.at(self, "HTCDesignCommands").set("synthCheckpointMode", mode);
  }

  public static void HTCDesignCommands_setTargetConstrsFile(long self, long fileHandle) {
    DbObject.at(self, "HTCDesignCommands").set("targetConstrsFile", fileHandle);
  }

  public static void HTCDesignCommands_setTargetPart(long self, long part) {
    DbObject.at(self, "HTCDesignCommands").set("targetPart", part);
  }

  public static void HTCDesignCommands_setTop(long self) {
    DbObject.at(self, "HTCDesignCommands").set("setTop", true);
  }

  public static void HTCDesignCommands_setTopFile(String name, long constraintSet) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("topFile", name), constraintSet);
  }

  public static void HTCDesignCommands_setTopLibName(String topLibName, long handle) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("topLibName", topLibName), handle);
  }

  public static void HTCDesignCommands_setTopModule(String topModule, long constraintSet) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("topModule", topModule), constraintSet);
    if (fileSet(constraintSet) != null) {
      DbObject.of(constraintSet).set("topModuleName", (topModule == null) ? "" : topModule);
      writeProjectOf(new ConstraintSet(constraintSet));
    }
  }

  public static void HTCDesignCommands_setType(long self, String type) {
    DbObject.at(self, "HTCDesignCommands").set("type", type);
  }

  public static void HTCDesignCommands_setUpperCase(boolean upperCase, long handle) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("upperCase", upperCase), handle);
  }

  public static void HTCDesignCommands_setUseBlackBoxStub(boolean useBlackBoxStub, long fileSet) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("useBlackBoxStub", useBlackBoxStub), fileSet);
  }

  public static void HTCDesignCommands_setUsedInImplementation(long self, boolean used) {
    DbObject.at(self, "HTCDesignCommands").set("usedInImplementation", used);
  }

  public static void HTCDesignCommands_setUsedInSimulation(long self, boolean used) {
    DbObject.at(self, "HTCDesignCommands").set("usedInSimulation", used);
  }

  public static void HTCDesignCommands_setUsedInSynthesis(long self, boolean used) {
    DbObject.at(self, "HTCDesignCommands").set("usedInSynthesis", used);
  }

  public static void HTCDesignCommands_setVerilogDirs(long self, long handle) {
    DbObject.at(self, "HTCDesignCommands").set("verilogDirs", handle);
  }

  public static void HTCDesignCommands_setXSimView(long self, String name) {
    DbObject.at(self, "HTCDesignCommands").set("XSimView", name);
  }

  public static String HTCDesignCommands_sysdefFileExists(long self) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    object.list("requests").add(DbObject.key("sysdefFileExists"));
    return object.getString("sysdefFileExists");
  }

  public static void HTCDesignCommands_updateCompileOrderEcho(long self) {
    DbObject.at(self, "HTCDesignCommands").set("updateCompileOrderEcho", true);
  }

  public static void HTCDesignCommands_updateFile(long self, String name) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("updateFile", name));
  }

  public static void HTCDesignCommands_updateSwParamChanges(long self, boolean z, boolean z2) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("updateSwParamChanges", z, z2));
  }

  public static void HTCDesignCommands_viewInstTemplate(long self) {
    DbObject.at(self, "HTCDesignCommands").set("viewInstTemplate", true);
  }

  public static void HTCDesignCommands_writeSdxInteractiveCheckpoint(String name) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("writeSdxInteractiveCheckpoint", name));
  }

  /**
   * The interactive mode of an accelerated-flow session ("synth" or "impl"): the host setting
   * RDI_SDX_INTERACTIVE_MODE (or the Java system property rdi.sdx.interactive.mode), "" outside one.
   */
  public static String HTCDesignCommands_getSdxInteractiveMode() {
    String mode = System.getenv("RDI_SDX_INTERACTIVE_MODE");
    if (mode == null) {
      mode = System.getProperty("rdi.sdx.interactive.mode", "");
    }
    return mode.trim();
  }

  /** Brings the design graph up to date in the update mode; true when it was updated. */
  /**
   * Brings the graph up to date: a scope of a file set (its "constraints") has, as its elements,
   * the top module candidates of the design sources that the set sees (its own for a sources set,
   * else those of the project's sources set), one DesignElement each, by module name.
   */
  public static boolean HTCDesignCommands_updateGraph(long graph, int updateMode, boolean force, long taskStatus) {
    DbObject object = DbObject.at(graph, "DesignGraph");
    object.set("updateMode", updateMode);
    object.set("upToDate", true);
    ConstraintSet set = fileSet(object.getLong("constraints"));
    if (set != null && !FileMgr.SOURCES.equals(DbObject.of(set.getHandle()).getString("setKind"))) {
      DbObject manager = DbObject.of(set.getHandle()).owner();
      set = null;
      for (DbObject member : (manager == null) ? List.<DbObject>of() : manager.objects("fileSets")) {
        if (FileMgr.SOURCES.equals(member.getString("setKind")) && set == null) {
          set = fileSet(member.handle());
        }
      }
    }
    ConstraintSet own = fileSet(object.getLong("constraints"));
    if (set != null) {
      findTopModule(set);
      object.list("elements").clear();
      for (Object module : DbObject.of(set.getHandle()).list("topCandidates")) {
        DbObject element = DbObject.create("DesignElement", object);
        element.set("moduleName", module.toString());
        element.set("displayName", module.toString());
        element.set("beTop", true);
        object.list("elements").add(element.handle());
      }
      buildHierarchy(object, (own != null) ? own : set, set);
    }
    return true;
  }

  /**
   * The hierarchy of the scope's sources, as the scope answers it (DesignScope.getRoots and
   * getChildrenOf): the HDL files of its own set, and those of the design sources that it sees, are
   * read; a root element stands for each module of these files that no module instantiates (the
   * set's top first: a simulation set shows the design's hierarchy under its test bench, or as its
   * own when it has none), and under an element one stands for each instance in its module, in the order
   * of the source. An element knows its module, the file that declares it (none for a module that
   * no source declares) and its file set.
   */
  private static void buildHierarchy(DbObject scope, ConstraintSet own, ConstraintSet sources) {
    Map<File, BlockDesign> entries = new LinkedHashMap<>();
    for (ConstraintSet set : (own.getHandle() == sources.getHandle()) ? List.of(own) : List.of(own, sources)) {
      for (BlockDesign entry : set.getBlockDesigns()) {
        if (entry.getFile() != null && entry.isEnabled() && !entry.isExcluded()) {
          entries.putIfAbsent(entry.getFile(), entry);
        }
      }
    }
    DesignReader reader = DesignReader.read(new ArrayList<>(entries.keySet()));
    java.util.Set<String> instantiated = new java.util.HashSet<>();
    for (DesignReader.ModuleDecl module : reader.modules()) {
      for (DesignReader.InstanceDecl instance : module.instances) {
        if (!instance.module.equals(module.name)) {
          instantiated.add(instance.module);
        }
      }
    }
    String top = DbObject.of(own.getHandle()).getString("topModuleName");
    top = top.isEmpty() ? DbObject.of(sources.getHandle()).getString("topModuleName") : top;
    List<Object> roots = scope.member("roots").list("elements");
    roots.clear();
    for (DesignReader.ModuleDecl module : reader.modules()) {
      BlockDesign entry = entries.get(module.file);
      if (!instantiated.contains(module.name) && entry != null) {
        DbObject root = element(scope, own, entries, reader, module.name, module.name, module.name, null,
            module.name.equals(top), new java.util.HashSet<>());
        roots.add(module.name.equals(top) ? 0 : roots.size(), root.handle());
      }
    }
  }

  /** An element of the hierarchy (see buildHierarchy), with its children under its key. */
  private static DbObject element(DbObject scope, ConstraintSet set, Map<File, BlockDesign> entries, DesignReader reader,
      String key, String name, String moduleName, DbObject owner, boolean top, java.util.Set<String> above) {
    DbObject element = DbObject.create("DesignElement", scope);
    DesignReader.ModuleDecl module = reader.module(moduleName);
    BlockDesign entry = (module == null) ? null : entries.get(module.file);
    element.set("key", key);
    element.set("name", name);
    element.set("displayName", name);
    element.set("moduleName", moduleName);
    element.set("definitionName", moduleName);
    element.set("fileset", set.getHandle());
    element.set("top", top);
    element.set("beTop", module != null);
    if (entry != null) {
      element.set("file", entry);
      element.set("blockDesign", entry);
    }
    if (owner != null) {
      element.set("owner", owner.handle());
    }
    List<Object> children = scope.list(DbObject.key("childrenOf", key));
    children.clear();
    // a module that instantiates itself, or one above it, shows that instance without going on
    if (module != null && above.add(moduleName)) {
      for (DesignReader.InstanceDecl instance : module.instances) {
        children.add(element(scope, set, entries, reader, key + "/" + instance.name, instance.name, instance.module, element,
            false, new java.util.HashSet<>(above)).handle());
      }
    }
    element.set("childCount", children.size());
    return element;
  }

  public static boolean HTCDesignCommands_updatePairOfGraphs(long graph, long graph2, int updateMode, boolean force, long taskStatus) {
    return HTCDesignCommands_updateGraph(graph, updateMode, force, taskStatus)
        && HTCDesignCommands_updateGraph(graph2, updateMode, force, taskStatus);
  }

  /** Sets the mode of the sources of the file set (its "designMode", a DesignMode). */
  public static void HTCDesignCommands_setDesignMode(long constraintSet, int code) {
    ui.data.design.DesignMode[] modes = ui.data.design.DesignMode.values();
    if (code >= 0 && code < modes.length) {
      DbObject.at(constraintSet, "ConstraintSet").set("designMode", modes[code]);
      // The mode is the project's: the sources sets of the project that owns the set make a design
      // of that type (RTL sources or a netlist).
      ConstraintSet set = fileSet(constraintSet);
      DbObject manager = (set == null) ? null : DbObject.of(constraintSet).owner();
      if (manager != null) {
        ui.data.design.DesignType type = (modes[code] == ui.data.design.DesignMode.RTL) ? ui.data.design.DesignType.RTL : ui.data.design.DesignType.GATE;
        for (DbObject member : manager.objects("fileSets")) {
          if (FileMgr.SOURCES.equals(member.getString("setKind"))) {
            member.set("designMode", modes[code]);
            member.set("designType", type);
          }
        }
        writeProjectOf(set);
      }
    }
  }

  /**
   * Exports the hardware platform to the folder as an archive file (named xsaFile, or after the
   * platform when that is empty): kept on the platform object, as fixed or extensible and with or
   * without the bitstream.
   */
  /**
   * Writes the hardware platform of the current project: a zip (NAME.xsa in exportPath) holding its
   * description, xsa.json (platform, part, top module, fixed or expandable), and with
   * includeBitstream the bitstream of its implementation run, when there is one.
   */
  public static void HTCDesignCommands_exportHardwareAsDSA(long hwPlatform, boolean fixed, boolean includeBitstream, String exportPath, String xsaFile) {
    DbObject platform = DbObject.at(hwPlatform, "HwPlatform");
    String name = (xsaFile == null || xsaFile.isEmpty()) ? platform.getString("name") : xsaFile;
    File file = new File(exportPath, name.endsWith(".xsa") ? name : name + ".xsa");
    platform.set("fixed", fixed);
    platform.set("includeBitstream", includeBitstream);
    platform.set("exportedFile", file.getPath());
    platform.list("requests").add(DbObject.key("exportHardwareAsDSA", fixed, includeBitstream, exportPath, xsaFile));
    DbObject project = Projects.current();
    if (project == null) {
      return;
    }
    String top = ui.data.experiment.Runs.topOf(project);
    DbObject run = DbObject.isObject(project.member("runMgr").getLong("currentRun")) ? DbObject.of(project.member("runMgr").getLong("currentRun")) : null;
    File bitstream = (run == null) ? null : ui.data.experiment.Runs.bitstreamOf(run);
    String description = "{\n  \"name\": \"" + file.getName().replaceFirst("\\.xsa$", "") + "\",\n  \"part\": \""
        + ui.data.experiment.Runs.partNameOf(project) + "\",\n  \"top\": \"" + top + "\",\n  \"platformType\": \""
        + (fixed ? "fixed" : "expandable") + "\",\n  \"bitstream\": "
        + (includeBitstream && bitstream != null && bitstream.isFile() ? "\"" + bitstream.getName() + "\"" : "null") + "\n}\n";
    try {
      Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
      try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(Files.newOutputStream(file.toPath()))) {
        zip.putNextEntry(new java.util.zip.ZipEntry("xsa.json"));
        zip.write(description.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        zip.closeEntry();
        if (includeBitstream && bitstream != null && bitstream.isFile()) {
          zip.putNextEntry(new java.util.zip.ZipEntry(bitstream.getName()));
          Files.copy(bitstream.toPath(), zip);
          zip.closeEntry();
        }
      }
    } catch (IOException e) {
      platform.set("exportError", e.getMessage());
    }
  }

  /** Launches the software tool on the exported platform (the two strings: where and for what). */
  public static void HTCDesignCommands_launchSdk(long hwPlatform, String location, String workspace) {
    DbObject.at(hwPlatform, "HwPlatform").list("requests").add(DbObject.key("launchSdk", location, workspace));
  }

  /** The language of the IP output products (its name: "Verilog", "VHDL"). */
  public static void HTCDesignCommands_setIPHDL(String hdlName) {
    MODULE.member("HTCDesignCommands").set("IPHDL", hdlName);
  }

  /** Sets the Verilog version (its id) of the file set. */
  public static void HTCDesignCommands_setVerilogVersion(int versionId, long fileSet) {
    DbObject.at(fileSet, "ConstraintSet").set("verilogVersion", versionId);
  }

  /** Converts every IP of the current project to the present format (after loading the catalog when needed). */
  public static void HTCDesignCommands_setupAndConvertAllIPs(boolean catalogLoaded, boolean convert) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("setupAndConvertAllIPs", catalogLoaded, convert));
  }

  /** Brings the file sets of the design graph up to date in the update mode; true when done. */
  public static boolean HTCDesignCommands_updateGraphFilesets(long graph, int updateMode) {
    DbObject object = DbObject.at(graph, "DesignGraph");
    object.set("filesetsUpdateMode", updateMode);
    object.set("filesetsUpToDate", true);
    return true;
  }
}

package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ui.data.addr.BlockContainer2;
import ui.data.addr.DesignIter;
import ui.data.addr.DesignVector;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.coregen.CoreInstance;
import ui.data.rtl.RtlSettings;

/**
 * Stand-in for the native design database: the sources of a project: its file sets (design
 * sources, constraints and simulation sets, see ConstraintSet) in the order they were made, which
 * of them are active, the designs (block designs, IP) among their files, and the IP instances of
 * the project. It keeps in Java what the program gives it and answers from that.
 *
 * The kind of a set is its "setKind" value: "sources", "constraints" or "simulation".
 */
public class FileMgr extends NativeObject {

  public static final String SOURCES = "sources";
  public static final String CONSTRAINTS = "constraints";
  public static final String SIMULATION = "simulation";

  public FileMgr(long handle) {
    super(handle);
  }

  /** The sources of the handle, kept for the object (a project or a view) that asked for them. */
  public FileMgr(long handle, Object owner) {
    this(handle);
    record().set("owner", owner);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FileMgr");
  }

  //======================================================================
  // File sets
  //======================================================================
  /** Adds a file set of the kind (SOURCES, CONSTRAINTS or SIMULATION), once. */
  public void addFileSet(ConstraintSet set, String kind) {
    DbObject setRecord = DbObject.of(set.getHandle());
    setRecord.set("setKind", kind);
    DbObject info = DbObject.of(set.getInfo().getHandle());
    info.set("designSources", SOURCES.equals(kind));
    info.set("simulation", SIMULATION.equals(kind));
    setRecord.setOwner(record());
    record().addObject("fileSets", setRecord);
  }

  /** The names of the file sets that a new project starts with: its sources, constraints and simulation sets. */
  public static final String DEFAULT_SOURCES = "sources_1";
  public static final String DEFAULT_CONSTRAINTS = "constrs_1";
  public static final String DEFAULT_SIMULATION = "sim_1";

  /**
   * Gives a new project its file sets: one set of each kind, active, each with its folder under
   * the project's sources folder (NAME.srcs/SET in the project's folder); a kind that has a set
   * already (one read from a project file) keeps it.
   */
  public void createDefaultFileSets(File projectDirectory, String projectName) {
    String[][] sets = {{DEFAULT_SOURCES, SOURCES}, {DEFAULT_CONSTRAINTS, CONSTRAINTS}, {DEFAULT_SIMULATION, SIMULATION}};
    for (String[] nameAndKind : sets) {
      if (!setsOfKind(nameAndKind[1]).isEmpty()) {
        continue;
      }
      ConstraintSet set = new ConstraintSet(nameAndKind[0]);
      DbObject.of(set.getHandle()).set("directory", new File(new File(projectDirectory, projectName + ".srcs"), nameAndKind[0]).getPath());
      addFileSet(set, nameAndKind[1]);
      setActive(set);
    }
  }

  /** The file sets, in the order they were added. */
  public Collection<ConstraintSet> getFileSets() {
    return record().objects("fileSets").stream().map(set -> new ConstraintSet(set.handle())).collect(Collectors.toList());
  }

  private List<ConstraintSet> setsOfKind(String kind) {
    return record().objects("fileSets").stream().filter(set -> kind.equals(set.getString("setKind")))
        .map(set -> new ConstraintSet(set.handle())).collect(Collectors.toList());
  }

  /** The set of the kind made active, else the first set of the kind; null when there is none. */
  private ConstraintSet activeOfKind(String kind) {
    long active = record().getHandle(DbObject.key("active", kind));
    if (active != 0) {
      return new ConstraintSet(active);
    }
    List<ConstraintSet> sets = setsOfKind(kind);
    return sets.isEmpty() ? null : sets.get(0);
  }

  /** Makes the set the active one of its kind. */
  public void setActive(ConstraintSet set) {
    record().set(DbObject.key("active", DbObject.of(set.getHandle()).getString("setKind")), set.getHandle());
  }

  public ArrayList<ConstraintSet> getConstraintSets() {
    return new ArrayList<>(setsOfKind(CONSTRAINTS));
  }

  public ArrayList<ConstraintSet> listConstraintSets() {
    return getConstraintSets();
  }

  /** The number of sets of constraints. */
  public int getConstraintSetCount() {
    return setsOfKind(CONSTRAINTS).size();
  }

  public int count() {
    return getConstraintSetCount();
  }

  /** The active set of each kind: design sources, constraints, simulation (the generation of block designs looks through them). */
  public List<ConstraintSet> getActiveConstraintSets() {
    List<ConstraintSet> sets = new ArrayList<>();
    for (String kind : new String[] {SOURCES, CONSTRAINTS, SIMULATION}) {
      ConstraintSet active = activeOfKind(kind);
      if (active != null) {
        sets.add(active);
      }
    }
    return sets;
  }

  public ConstraintSet getActiveConstraintSet() {
    return activeOfKind(CONSTRAINTS);
  }

  public ConstraintSet getActive() {
    return getActiveConstraintSet();
  }

  public ConstraintSet getConstraintSet() {
    return getActiveConstraintSet();
  }

  public ConstraintSet getDefaultConstraintSet() {
    return getActiveConstraintSet();
  }

  public ConstraintSet getDefaultConstraints() {
    return getActiveConstraintSet();
  }

  /** The set of the design's sources. */
  public ConstraintSet getDesignFileset() {
    return activeOfKind(SOURCES);
  }

  /** The set of the design's sources; callers name it also the main set and the source set. */
  public ConstraintSet getMainConstraintSet() {
    return getDesignFileset();
  }

  public ConstraintSet getSourceSet() {
    return getDesignFileset();
  }

  public ConstraintSet getDesignSourceSet() {
    return getDesignFileset();
  }

  public ConstraintSet getCurrentDesign() {
    return getDesignFileset();
  }

  public ConstraintSet getTopSet() {
    return getDesignFileset();
  }

  public ConstraintSet getDefaultFileSet() {
    return getDesignFileset();
  }

  /** The set of the top of the design: its sources. */
  public ConstraintSet getTopConstraintSet() {
    return getDesignFileset();
  }

  /** The set of the constraints that the project's own files make (the active constraints set). */
  public ConstraintSet getLocalConstraintSet() {
    return getActiveConstraintSet();
  }

  /** The sets of the design's sources. */
  public List<ConstraintSet> getAllDesigns() {
    return setsOfKind(SOURCES);
  }

  public ArrayList<ConstraintSet> getSimSets() {
    return new ArrayList<>(setsOfKind(SIMULATION));
  }

  public List<ConstraintSet> getSimulationSets() {
    return setsOfKind(SIMULATION);
  }

  public ConstraintSet getActiveSimSet() {
    return activeOfKind(SIMULATION);
  }

  public ConstraintSet getSimulationSet() {
    return getActiveSimSet();
  }

  public ConstraintSet getDefaultSimSet() {
    return getActiveSimSet();
  }

  /** The name that a new simulation set takes by default: "sim_" and the first number no set has. */
  public String getDefaultSimSetName() {
    int number = 1;
    while (findSet("sim_" + number) != null) {
      number++;
    }
    return "sim_" + number;
  }

  /** The set of the name, of any kind, or null. */
  public ConstraintSet findSet(String name) {
    DbObject found = record().find("fileSets", name);
    return (found == null) ? null : new ConstraintSet(found.handle());
  }

  public ConstraintSet getConstraintSetByName(String name) {
    return findSet(name);
  }

  public ConstraintSet getFileSetByName(String name) {
    return findSet(name);
  }

  /** The project's set that holds the file, or null when none does. */
  public ConstraintSet findConstraintSet(File file) {
    for (DbObject set : record().objects("fileSets")) {
      ConstraintSet constraintSet = new ConstraintSet(set.handle());
      if (constraintSet.findFile(file) != null) {
        return constraintSet;
      }
    }
    return null;
  }

  public ConstraintSet findConstraintSet(String name) {
    return findSet(name);
  }

  public ConstraintSet findDesign(String name) {
    return findSet(name);
  }

  /** The set of the name, null when there is none (the database makes none on a lookup). */
  public ConstraintSet getFileSet(String name) {
    return findSet(name);
  }

  /** The project's set that is the set (the same object of the database), or null. */
  public ConstraintSet find(ConstraintSet set) {
    if (set == null) {
      return null;
    }
    return record().list("fileSets").contains(set.getHandle()) ? new ConstraintSet(set.getHandle()) : null;
  }

  /** The project's set that is the set (see find), or null. */
  public ConstraintSet findDesign(ConstraintSet set) {
    return find(set);
  }

  /** The set as the file set of the sources manager, or null when it is not the project's. */
  public FileSet findFileSet(ConstraintSet set) {
    return (find(set) != null) ? new FileSet(set.getHandle()) : null;
  }

  /** A name for a new set: the base name, with a number when a set has that name already. */
  public String getNewSetName(Object base) {
    String name = String.valueOf(base);
    for (int i = 1; findSet(name) != null; i++) {
      name = base + "_" + i;
    }
    return name;
  }

  /** The scope of the design's names that the sources of the set see. */
  /** The scope of the set: a member of the sources manager that knows its set (its "constraints"). */
  public DesignScope getScope(ConstraintSet set) {
    DbObject scope = record().member(DbObject.key("scope", (set == null) ? 0L : set.getHandle()));
    if (set != null && !scope.has("constraints")) {
      scope.set("constraints", set.getHandle());
    }
    return new DesignScope(scope.handle());
  }

  public DesignScope scopeOf(ConstraintSet set) {
    return getScope(set);
  }

  /** Whether the scope is the scope of one of the project's sets. */
  public boolean ownsScope(DesignScope scope) {
    for (ConstraintSet set : getFileSets()) {
      if (getScope(set).getHandle() == scope.getHandle()) {
        return true;
      }
    }
    return false;
  }

  //======================================================================
  // Files
  //======================================================================
  /** The files of every set, each once, in the order of the sets. */
  public List<BlockDesign> getSourceFiles() {
    List<BlockDesign> files = new ArrayList<>();
    for (ConstraintSet set : getFileSets()) {
      for (BlockDesign file : set.getBlockDesigns()) {
        if (!files.contains(file)) {
          files.add(file);
        }
      }
    }
    return files;
  }

  public Stream<DesignFile> streamFiles() {
    return getSourceFiles().stream().map(file -> (file instanceof DesignFile) ? (DesignFile) file : new DesignFile(DbObject.forObject(file).handle()));
  }

  public int getEntryCount() {
    return getSourceFiles().size();
  }

  /** The files of the sets of constraints. */
  public List<BlockDesign> getConstraintsFiles() {
    List<BlockDesign> files = new ArrayList<>();
    for (ConstraintSet set : setsOfKind(CONSTRAINTS)) {
      files.addAll(set.getBlockDesigns());
    }
    return files;
  }

  /** The project's file of the path, in whichever set holds it, or null. */
  public BlockDesign findFile(File file) {
    for (ConstraintSet set : getFileSets()) {
      BlockDesign found = set.findFile(file);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  public BlockDesign findBlockDesign(File file) {
    return findFile(file);
  }

  public BlockDesign findByFile(File file) {
    return findFile(file);
  }

  public BlockDesign findDesign(File file) {
    return findFile(file);
  }

  public BlockDesign findDesignFile(File file) {
    return findFile(file);
  }

  public BlockDesign getDesign(File file) {
    return findFile(file);
  }

  /** The file of the name in the set of the name, or null. */
  public BlockDesign findDesign(String setName, String fileName) {
    ConstraintSet set = findSet(setName);
    if (set == null) {
      return null;
    }
    for (BlockDesign file : set.getBlockDesigns()) {
      if (file.getFile() != null && (file.getFile().getName().equals(fileName) || file.getFile().getPath().equals(fileName))) {
        return file;
      }
    }
    return null;
  }

  /** The project's file of the path; null when the project has none (the database reads it then). */
  public BlockDesign loadDesign(File file) {
    return findFile(file);
  }

  private static boolean hasExtension(BlockDesign file, String... extensions) {
    String name = (file.getFile() != null) ? file.getFile().getName().toLowerCase(Locale.ROOT) : "";
    for (String extension : extensions) {
      if (name.endsWith(extension)) {
        return true;
      }
    }
    return false;
  }

  /** The block designs among the project's files. */
  public ArrayList<BlockDesign> getBlockDesigns() {
    return getSourceFiles().stream().filter(file -> hasExtension(file, ".bd")).collect(Collectors.toCollection(ArrayList::new));
  }

  public List<BlockDesign> getBlockDesignFiles() {
    return getBlockDesigns();
  }

  public boolean hasBlockDesigns() {
    return !getBlockDesigns().isEmpty();
  }

  /** The designs among the project's files: its block designs and IP. */
  public Collection<BlockDesign> getDesigns() {
    return getSourceFiles().stream().filter(file -> hasExtension(file, ".bd", ".xci", ".xcix")).collect(Collectors.toList());
  }

  /**
   * The designs of the project as the block design database iterates them: one design for each
   * set of design sources, whose block designs are the files of the set.
   */
  public DesignIter createDesignIter() {
    DesignVector designs = new DesignVector();
    for (ConstraintSet set : getAllDesigns()) {
      DbObject design = DbObject.of(set.getHandle()).member("rsbDesign");
      design.set("name", set.getName());
      List<Object> files = design.list("blockDesigns");
      synchronized (files) {
        files.clear();
        files.addAll(set.getBlockDesigns());
      }
      designs.pushBack(new BlockContainer2(design.handle()));
    }
    return designs.createIter();
  }

  /** Whether a design of the project has the name. */
  public boolean hasDesign(String name) {
    return getDesigns().stream().anyMatch(file -> name.equals(file.getName()));
  }

  /** The block designs, for the first menu of designs to open (a system view project's: its platforms). */
  public ArrayList getFirstItems() {
    return isSystemProject() ? getPlatforms() : getBlockDesigns();
  }

  /** The IP of the project, for the second menu of designs to open (a system view project's: its systems). */
  public ArrayList getSecondItems() {
    return isSystemProject() ? getSystems()
        : getSourceFiles().stream().filter(file -> hasExtension(file, ".xci", ".xcix")).collect(Collectors.toCollection(ArrayList::new));
  }

  /** The block designs whose output products are not generated. */
  public List<BlockDesign> getFilesNeedingOutputProducts() {
    return getBlockDesigns().stream().filter(file -> !DbObject.forObject(file).getBoolean("outputProductsGenerated")).collect(Collectors.toList());
  }

  /** Whether one of the files of the source set is in the project's sets already. */
  public boolean checkConflicts(SourceSet sources, boolean quiet) {
    return checkConflicts(sources.getFiles(), quiet);
  }

  /** Whether one of the files is in the project's sets already. */
  public boolean checkConflicts(Collection<?> files, boolean quiet) {
    for (Object file : files) {
      File path = (file instanceof File) ? (File) file : new File(String.valueOf(file));
      if (findFile(path) != null) {
        return true;
      }
    }
    return false;
  }

  /** The sources of the project as the managers of its sources, its RTL and its IP see them. */
  public FileMgr getSourceManager() {
    return this;
  }

  public FileMgr getRtlMgr() {
    return this;
  }

  public FileMgr getCoreInstances() {
    return this;
  }

  public FileMgr getStatusRecords() {
    return this;
  }

  /** The RTL settings of the design's sources (those of its set of sources, when it has one). */
  public RtlSettings getRtlSettings() {
    return (getDesignFileset() != null) ? getDesignFileset().getRtlSettings() : new RtlSettings(record().memberHandle("rtlSettings"));
  }

  /** The IP instance of the name in the project, or null. */
  public CoreInstance findCoreInstance(String name) {
    DbObject found = record().find("coreInstances", name);
    return (found == null) ? null : new CoreInstance(found.handle());
  }

  public CoreInstance findRecord(String name) {
    return findCoreInstance(name);
  }

  /** The tree path of an IP instance in its group, as the IP status view shows it. */
  public FileMgr getPathBuilder() {
    return this;
  }

  public javax.swing.tree.TreePath buildPath(String group, String name) {
    return new javax.swing.tree.TreePath(new Object[] {group, name});
  }

  /** How new IP instances are named in the project ("" for the default). */
  public String getNamingPolicy() {
    return record().getString("namingPolicy");
  }

  /** A name for an IP instance of the object's IP: its name, with a number when it is taken. */
  public String suggestName(Object object) {
    String base = String.valueOf(object);
    String name = base;
    for (int i = 1; findCoreInstance(name) != null; i++) {
      name = base + "_" + i;
    }
    return name;
  }

  public String getSuggestedDesignName() {
    String name = "design_1";
    for (int i = 2; hasDesign(name); i++) {
      name = "design_" + i;
    }
    return name;
  }

  /** The project's platform designs, those of the system view (see VsiCommands). */
  public ArrayList getPlatforms() {
    return systemViewDesigns(ui.frmwork.tclshell.commands.VsiCommands.PLATFORM_KEY);
  }

  /** The project's system designs, those of the system view (see VsiCommands). */
  public ArrayList getSystems() {
    return systemViewDesigns(ui.frmwork.tclshell.commands.VsiCommands.SYSTEM_KEY);
  }

  /** Whether the project has platforms or systems of the system view. */
  private boolean isSystemProject() {
    return !getPlatforms().isEmpty() || !getSystems().isEmpty();
  }

  private ArrayList<BlockDesign> systemViewDesigns(String kind) {
    DbObject project = record().owner();
    List<String> files = project == null ? new ArrayList<String>() : ui.frmwork.tclshell.commands.VsiCommands.designFiles(project, kind);
    return getBlockDesigns().stream().filter(design -> design.getFile() != null && files.contains(design.getFile().getAbsolutePath()))
        .collect(Collectors.toCollection(ArrayList::new));
  }

  //======================================================================
  // State
  //======================================================================
  public boolean isBusy() {
    return record().getBoolean("busy");
  }

  public void setBusy(boolean busy) {
    record().set("busy", busy);
  }

  /** Whether the project of the sources is the managed IP project of an IP location (see prjcmdsi). */
  public boolean isManagedIpProject() {
    DbObject project = record().owner();
    return record().getBoolean("managedIpProject") || (project != null && project.getBoolean("IPOnlyProject"));
  }

  public boolean isReadOnly() {
    return record().getBoolean("readOnly");
  }

  /** Counts a change of the designs: the views that show them read them again. */
  public void notifyDesignsChanged() {
    record().set("designsVersion", record().getLong("designsVersion") + 1);
  }

  public void reloadDesigns() {
    notifyDesignsChanged();
  }

  public void refresh() {
    notifyDesignsChanged();
  }

  public void cleanup() {
    record().list("fileSets").clear();
  }
}

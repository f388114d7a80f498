package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.rtl.AddrBlockSet;
import ui.data.rtl.ElaborationOptions;
import ui.data.rtl.LanguageOptions;
import ui.data.rtl.RtlOptions;
import ui.data.rtl.RtlSettings;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: a file set of a project (its design sources, a set of
 * constraints, or a simulation set). It keeps in Java what the program gives it: its name, its
 * kind, its files (entries of the database, see BlockDesign) in the order they were added, its
 * options, and answers from that.
 */
public class ConstraintSet extends FileSetManager implements DataObject {

  public ConstraintSet(long handle) {
    super(handle);
  }

  /** A new, empty file set of the name. */
  public ConstraintSet(String name) {
    this(DbObject.create("ConstraintSet").handle());
    record().set("name", name);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConstraintSet");
  }

  //======================================================================
  // Files
  //======================================================================
  /** The files of the set, in the order they were added. */
  public List<BlockDesign> getBlockDesigns() {
    return record().list("files").stream().filter(BlockDesign.class::isInstance).map(BlockDesign.class::cast).collect(Collectors.toList());
  }

  /** Adds a file to the set once. */
  public void addFile(BlockDesign file) {
    List<Object> files = record().list("files");
    synchronized (files) {
      if (!files.contains(file)) {
        files.add(file);
      }
    }
  }

  public List<BlockDesign> getBlocks() {
    return getBlockDesigns();
  }

  /** The number of the set's files. */
  public int getFileCount() {
    return getFiles().size();
  }

  public ArrayList<BlockDesign> getFiles() {
    return new ArrayList<>(getBlockDesigns());
  }

  public List<BlockDesign> getSourceFiles() {
    return getBlockDesigns();
  }

  /** The designs of the set, as a new iterator (also walked as an Iterable). */
  public ElfIterator getDesigns() {
    return new ElfIterator(DbObject.iteratorOver(getBlockDesigns()));
  }

  public Collection<? extends DataObject> getChildren() {
    return getBlockDesigns();
  }

  /** The files of the set, as objects of the database. */
  public Iterator<DataObject> iterator() {
    return new ArrayList<DataObject>(getBlockDesigns()).iterator();
  }

  public ElfIterator fileIterator() {
    return new ElfIterator(DbObject.iteratorOver(getBlockDesigns()));
  }

  public ElfIterator getFileIterator() {
    return fileIterator();
  }

  public ElfIterator getBlockDesignIterator() {
    return fileIterator();
  }

  public boolean isEmpty() {
    return getBlockDesigns().isEmpty();
  }

  public int getTotalRowCount() {
    return getBlockDesigns().size();
  }

  /** Whether the object is one of the set's files or members. */
  public boolean contains(Object object) {
    return record().list("files").contains(object) || record().list("members").contains(object);
  }

  /** The file of the set that is the file (same path), or null. */
  public BlockDesign findFile(File file) {
    if (file == null) {
      return null;
    }
    for (BlockDesign entry : getBlockDesigns()) {
      File entryFile = entry.getFile();
      if (entryFile != null && entryFile.getAbsoluteFile().equals(file.getAbsoluteFile())) {
        return entry;
      }
    }
    return null;
  }

  public BlockDesign findBlockDesign(File file) {
    return findFile(file);
  }

  public BlockDesign findFileEntry(File file) {
    return findFile(file);
  }

  public BlockDesign getBlockDesign(File file) {
    return findFile(file);
  }

  /** The set's entry of the file (see findFile), or null. */
  public BlockDesign findElement(File file) {
    return findFile(file);
  }

  /** A new entry of the database for the file of the name; it joins the set when added to it. */
  public BlockDesign createItem(String name) {
    DesignFile entry = new DesignFile(DbObject.create("DesignFile").handle());
    DbObject record = DbObject.of(entry.getHandle());
    record.set("file", new File(name));
    record.set("name", new File(name).getName());
    // a file that joins a set is a file of the design, enabled until the user disables it, and
    // the user may edit it and remove it from the project
    record.set("designFile", true);
    record.set("enabled", true);
    record.set("editable", true);
    record.set("removable", true);
    record.setOwner(record());
    return entry;
  }

  /** Whether the files can be added: they can unless one of them is in the set already. */
  public boolean canAddFiles(FilePathList files, boolean replace) {
    if (replace || files == null) {
      return true;
    }
    for (Object path : DbObject.of(files.getHandle()).list("items")) {
      if (findFile(new File(String.valueOf(path))) != null) {
        return false;
      }
    }
    return true;
  }

  private boolean hasFileOfExtension(String... extensions) {
    for (BlockDesign entry : getBlockDesigns()) {
      File file = entry.getFile();
      String name = (file != null) ? file.getName().toLowerCase(Locale.ROOT) : "";
      for (String extension : extensions) {
        if (name.endsWith(extension)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean hasHdlSources() {
    return hasFileOfExtension(".v", ".sv", ".vh", ".svh", ".vhd", ".vhdl");
  }

  public boolean hasIpSources() {
    return hasFileOfExtension(".xci", ".xcix");
  }

  public boolean containsIp() {
    return hasIpSources();
  }

  public boolean hasNetlistSources() {
    return hasFileOfExtension(".edf", ".edif", ".edn", ".ngc", ".dcp");
  }

  /** The files of the set that are not wrappers made for another file of the set. */
  public ArrayList getSourcesWithoutWrapper() {
    ArrayList<BlockDesign> sources = new ArrayList<>();
    for (BlockDesign entry : getBlockDesigns()) {
      if (!DbObject.forObject(entry).getBoolean("wrapper")) {
        sources.add(entry);
      }
    }
    return sources;
  }

  /** The file that the set's runs write to (a constraints set's target), or null. */
  public BlockDesign getTargetFile() {
    return record().getAs("targetFile", BlockDesign.class);
  }

  public BlockDesign getBlock() {
    return getTargetFile();
  }

  //======================================================================
  // Name, kind and state
  //======================================================================
  public String getName() {
    return record().getString("name");
  }

  /** The set as the program lists it: its name. */
  @Override
  public String toString() {
    return getName();
  }

  /** The kind of the set: the one kept for it, else a file set. */
  public BlockKind getKind() {
    BlockKind kind = record().getAs("kind", BlockKind.class);
    return (kind == null) ? ui.data.prefs.DataType.FILE_SET : kind;
  }

  public String getDirectory() {
    return record().getString("directory");
  }

  /** The folder that the set's sources are kept under, or "" when none is set. */
  public String getSourceRoot() {
    return record().getString("sourceRoot");
  }

  public String getTopModuleName() {
    return record().getString("topModuleName");
  }

  /** The modules of the set's sources that can be its top (its list "topCandidates"), as the design graph found them. */
  public java.util.List<String> getTopModuleCandidates() {
    return record().strings("topCandidates");
  }

  /** The icon of the set in the sources tree: a folder, open or closed. */
  public IconSet getDisplayType(boolean open) {
    return open ? IconSet.OPENED_FOLDER : IconSet.CLOSED_FOLDER;
  }

  /** The kind of design that the set's sources make. */
  public DesignType getDesignType() {
    return record().getAs("designType", DesignType.class);
  }

  public ConstraintSetInfo getInfo() {
    return new ConstraintSetInfo(record().memberHandle("info"));
  }

  /** The type of the set (its "setKind", the name of a type; design sources when unset). */
  public RowFilter getSetType() {
    String type = record().getString("setKind");
    return RowFilter.setType(type.isEmpty() ? "sources" : type);
  }

  public boolean isSimulation() {
    return getInfo().isSimulation();
  }

  public boolean isSimulationSet() {
    return isSimulation();
  }

  /** The set seen as its node in the sources tree (see isHidden). */
  public ConstraintSet getParentNode() {
    return this;
  }

  /** Whether the set is hidden from the sources tree. */
  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  /** The set seen as its settings and state (see isLoaded). */
  public ConstraintSet getSettings() {
    return this;
  }

  public ConstraintSet getState() {
    return this;
  }

  /** Whether the set's files are read into the design. */
  public boolean isLoaded() {
    return record().getBoolean("loaded");
  }

  //======================================================================
  // Options and constraints
  //======================================================================
  public DesignOptions getDesignOptions() {
    return new DesignOptions(record().memberHandle("designOptions"));
  }

  public ElaborationOptions getElaborationOptions() {
    return new ElaborationOptions(record().memberHandle("elaborationOptions"));
  }

  public RtlOptions getRtlOptions() {
    return new RtlOptions(record().memberHandle("rtlOptions"));
  }

  /** The options of the set's top (see RtlOptions.getTopModule). */
  public RtlOptions getOptions() {
    return getRtlOptions();
  }

  /** The options that the set's sources are compiled with (defines, language versions). */
  public LanguageOptions getCompileOptions() {
    return new LanguageOptions(record().memberHandle("compileOptions"));
  }

  public RtlSettings getRtlSettings() {
    return new RtlSettings(record().memberHandle("rtlSettings"));
  }

  public AddrBlockSet getRtlSet() {
    return new AddrBlockSet(record().memberHandle("rtlSet"));
  }

  /** The format of the set's constraints: the one kept ("format"), else that of its first file. */
  public ConstraintFormat getFormat() {
    ConstraintFormat format = record().getAs("format", ConstraintFormat.class);
    if (format != null) {
      return format;
    }
    for (Object file : record().list("files")) {
      String name = (file instanceof BlockDesign) ? ((BlockDesign) file).getName() : String.valueOf(file);
      ConstraintFormat of = ConstraintFormat.ofFile(name);
      if (of != ConstraintFormat.UNKNOWN) {
        return of;
      }
    }
    return ConstraintFormat.UNKNOWN;
  }

  /** The constraints of the set, in the order they were read. */
  private List<Constraint> constraints() {
    return record().list("constraints").stream().map(h -> new Constraint(DbObject.asLong(h))).collect(Collectors.toList());
  }

  public Constraint getConstraintAt(int index) {
    List<Constraint> constraints = constraints();
    return (index >= 0 && index < constraints.size()) ? constraints.get(index) : null;
  }

  public Constraint getConstraintAt(Integer index) {
    return getConstraintAt(index.intValue());
  }

  /** The indexes of the constraints whose command is of one of the types. */
  public ArrayList<Integer> filterByCommandTypes(ArrayList<CommandType> types) {
    ArrayList<Integer> indexes = new ArrayList<>();
    List<Constraint> constraints = constraints();
    for (int i = 0; i < constraints.size(); i++) {
      if (types.contains(DbObject.forObject(constraints.get(i)).get("commandType"))) {
        indexes.add(i);
      }
    }
    return indexes;
  }

  /** The constraints of the entries' commands. */
  public ArrayList<Constraint> getConstraintsFor(ArrayList<ConstraintEntry> entries) {
    ArrayList<Constraint> found = new ArrayList<>();
    for (Constraint constraint : constraints()) {
      if (entries.contains(DbObject.forObject(constraint).get("entry"))) {
        found.add(constraint);
      }
    }
    return found;
  }

  /** Whether a file of the set is of the type. */
  public boolean containsType(DesignFileType type) {
    for (BlockDesign file : getFiles()) {
      if (type.equals(file.getFileType())) {
        return true;
      }
    }
    return false;
  }

  /** The timing constraints of the set (the list "constraints", handles), in order. */
  public ArrayList<ui.data.timing.clockconstr.Constraint> getTimingConstraints() {
    ArrayList<ui.data.timing.clockconstr.Constraint> constraints = new ArrayList<>();
    for (Object constraint : record().list("constraints")) {
      constraints.add(new ui.data.timing.clockconstr.Constraint(DbObject.asLong(constraint)));
    }
    return constraints;
  }

  /** The timing constraints of the set whose command is one of the types. */
  public ArrayList<ui.data.timing.clockconstr.Constraint> filterBy(java.util.List<ui.data.timing.constraints.model.CommandType> types) {
    ArrayList<ui.data.timing.clockconstr.Constraint> matching = new ArrayList<>();
    for (ui.data.timing.clockconstr.Constraint constraint : getTimingConstraints()) {
      if (types.contains(ui.data.timing.constraints.model.CommandType.forName(constraint.getCommandName()))) {
        matching.add(constraint);
      }
    }
    return matching;
  }
}

package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.rtl.AddrBlockSet;
import ui.data.rtl.RtlSettings;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;

/**
 * Stand-in for the native design database: the constraint set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConstraintSet extends NativeObject implements DataObject {

  public ConstraintSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConstraintSet");
  }

  public boolean canAddFiles(FilePathList wrapperFiles, boolean flag) {
    return record().getBoolean(DbObject.key("addFiles", (wrapperFiles == null) ? 0L : wrapperFiles.getHandle(), flag));
  }

  public boolean containsIp() {
    record().list("requests").add(DbObject.key("containsIp"));
    return record().getBoolean("containsIp");
  }

  public BlockDesign createItem(String name) {
    record().list("requests").add(DbObject.key("createItem", name));
    return record().getAs(DbObject.key("createItem", name), BlockDesign.class);
  }

  public ElfIterator fileIterator() {
    record().list("requests").add(DbObject.key("fileIterator"));
    return new ElfIterator(record().memberHandle("fileIterator"));
  }

  public ArrayList<Integer> filterByCommandTypes(ArrayList<CommandType> relevantCommandTypes) {
    record().list("requests").add(DbObject.key("filterByCommandTypes", relevantCommandTypes));
    return new ArrayList<>(record().list(DbObject.key("filterByCommandTypes", relevantCommandTypes)).stream().filter(Integer.class::isInstance).map(Integer.class::cast).collect(Collectors.toList()));
  }

  public BlockDesign findBlockDesign(File file) {
    record().list("requests").add(DbObject.key("findBlockDesign", file));
    return record().getAs(DbObject.key("findBlockDesign", file), BlockDesign.class);
  }

  public void findElement(File file) {
    record().list("requests").add(DbObject.key("findElement", file));
  }

  public BlockDesign findFile(File file) {
    record().list("requests").add(DbObject.key("findFile", file));
    return record().getAs(DbObject.key("findFile", file), BlockDesign.class);
  }

  public BlockDesign findFileEntry(File file) {
    record().list("requests").add(DbObject.key("findFileEntry", file));
    return record().getAs(DbObject.key("findFileEntry", file), BlockDesign.class);
  }

  public BlockDesign getBlock() {
    return record().getAs("block", BlockDesign.class);
  }

  public BlockDesign getBlockDesign(File file) {
    return record().getAs(DbObject.key("blockDesign", file), BlockDesign.class);
  }

  public ElfIterator getBlockDesignIterator() {
    return new ElfIterator(record().createIterator("blockDesign"));
  }

  public List<BlockDesign> getBlockDesigns() {
    return record().list("blockDesigns").stream().filter(BlockDesign.class::isInstance).map(BlockDesign.class::cast).collect(Collectors.toList());
  }

  public List<BlockDesign> getBlocks() {
    return record().list("blocks").stream().filter(BlockDesign.class::isInstance).map(BlockDesign.class::cast).collect(Collectors.toList());
  }

  public Collection<? extends DataObject> getChildren() {
    return record().list("children").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public Constraint getConstraintAt(int number) {
    return new Constraint(record().memberHandle(DbObject.key("constraintAt", number)));
  }

  public Constraint getConstraintAt(Integer indices) {
    return new Constraint(record().memberHandle(DbObject.key("constraintAt", indices)));
  }

  public ArrayList<Constraint> getConstraintsFor(ArrayList<ConstraintEntry> commandTypes) {
    return new ArrayList<>(record().list(DbObject.key("constraintsFor", commandTypes)).stream().filter(Long.class::isInstance).map(h -> new Constraint((Long) h)).collect(Collectors.toList()));
  }

  public DesignOptions getDesignOptions() {
    return new DesignOptions(record().memberHandle("designOptions"));
  }

  public List<Object> getDesigns() {
    return record().list("designs");
  }

  public String getDirectory() {
    return record().getString("directory");
  }

  public ElfIterator getFileIterator() {
    return new ElfIterator(record().createIterator("file"));
  }

  public List<Object> getFiles() {
    return record().list("files");
  }

  public ConstraintFormat getFormat() {
    return new ConstraintFormat(record().memberHandle("format"));
  }

  public ConstraintSetInfo getInfo() {
    return new ConstraintSetInfo(record().memberHandle("info"));
  }

  public BlockKind getKind() {
    return record().getAs("kind", BlockKind.class);
  }

  public String getName() {
    return record().getString("name");
  }

  public AddrBlockSet getRtlSet() {
    return new AddrBlockSet(record().memberHandle("rtlSet"));
  }

  public RtlSettings getRtlSettings() {
    return new RtlSettings(record().memberHandle("rtlSettings"));
  }

  public RowFilter getSetType() {
    return new RowFilter(record().memberHandle("setType"));
  }

  public ArrayList getSourcesWithoutWrapper() {
    return new ArrayList<>(record().list("sourcesWithoutWrapper"));
  }

  public BlockDesign getTargetFile() {
    return record().getAs("targetFile", BlockDesign.class);
  }

  public String getTopModuleName() {
    return record().getString("topModuleName");
  }

  public int getTotalRowCount() {
    return record().hasList("totalRow") ? record().list("totalRow").size() : record().getInt("totalRowCount");
  }

  public boolean hasHdlSources() {
    return record().has("hdlSources") ? record().getBoolean("hdlSources") || !(record().get("hdlSources") instanceof Boolean) : !record().list("hdlSources").isEmpty();
  }

  public boolean hasIpSources() {
    return record().has("ipSources") ? record().getBoolean("ipSources") || !(record().get("ipSources") instanceof Boolean) : !record().list("ipSources").isEmpty();
  }

  public boolean hasNetlistSources() {
    return record().has("netlistSources") ? record().getBoolean("netlistSources") || !(record().get("netlistSources") instanceof Boolean) : !record().list("netlistSources").isEmpty();
  }

  public boolean isEmpty() {
    return record().list("items").isEmpty();
  }

  public boolean isSimulation() {
    return record().getBoolean("simulation");
  }

  public boolean isSimulationSet() {
    return record().getBoolean("simulationSet");
  }
}

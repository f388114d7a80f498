package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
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
public class ConstraintSet extends NativeObject {

  public ConstraintSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConstraintSet");
  }

  public boolean canAddFiles(FilePathList wrapperFiles, boolean flag) {
    return record().getBoolean(DbObject.key("AddFiles", (wrapperFiles == null) ? 0L : wrapperFiles.getHandle(), flag));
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
    return record().getAs("Block", BlockDesign.class);
  }

  public BlockDesign getBlockDesign(File file) {
    return record().getAs(DbObject.key("BlockDesign", file), BlockDesign.class);
  }

  public ElfIterator getBlockDesignIterator() {
    return new ElfIterator(record().createIterator("BlockDesign"));
  }

  public List<BlockDesign> getBlockDesigns() {
    return record().list("BlockDesigns").stream().filter(BlockDesign.class::isInstance).map(BlockDesign.class::cast).collect(Collectors.toList());
  }

  public List<BlockDesign> getBlocks() {
    return record().list("Blocks").stream().filter(BlockDesign.class::isInstance).map(BlockDesign.class::cast).collect(Collectors.toList());
  }

  public Collection<? extends DataObject> getChildren() {
    return record().list("Children").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public Constraint getConstraintAt(int number) {
    return new Constraint(record().memberHandle(DbObject.key("ConstraintAt", number)));
  }

  public Constraint getConstraintAt(Integer indices) {
    return new Constraint(record().memberHandle(DbObject.key("ConstraintAt", indices)));
  }

  public ArrayList<Constraint> getConstraintsFor(ArrayList<ConstraintEntry> commandTypes) {
    return new ArrayList<>(record().list(DbObject.key("ConstraintsFor", commandTypes)).stream().filter(Long.class::isInstance).map(h -> new Constraint((Long) h)).collect(Collectors.toList()));
  }

  public DesignOptions getDesignOptions() {
    return new DesignOptions(record().memberHandle("DesignOptions"));
  }

  public List<Object> getDesigns() {
    return record().list("Designs");
  }

  public String getDirectory() {
    return record().getString("Directory");
  }

  public ElfIterator getFileIterator() {
    return new ElfIterator(record().createIterator("File"));
  }

  public List<BlockDesign> getFiles() {
    return record().list("Files").stream().filter(BlockDesign.class::isInstance).map(BlockDesign.class::cast).collect(Collectors.toList());
  }

  public ConstraintFormat getFormat() {
    return new ConstraintFormat(record().memberHandle("Format"));
  }

  public ConstraintSetInfo getInfo() {
    return new ConstraintSetInfo(record().memberHandle("Info"));
  }

  public String getName() {
    return record().getString("Name");
  }

  public AddrBlockSet getRtlSet() {
    return new AddrBlockSet(record().memberHandle("RtlSet"));
  }

  public RtlSettings getRtlSettings() {
    return new RtlSettings(record().memberHandle("RtlSettings"));
  }

  public RowFilter getSetType() {
    return new RowFilter(record().memberHandle("SetType"));
  }

  public ArrayList getSourcesWithoutWrapper() {
    return new ArrayList<>(record().list("SourcesWithoutWrapper"));
  }

  public BlockDesign getTargetFile() {
    return record().getAs("TargetFile", BlockDesign.class);
  }

  public String getTopModuleName() {
    return record().getString("TopModuleName");
  }

  public int getTotalRowCount() {
    return record().hasList("TotalRow") ? record().list("TotalRow").size() : record().getInt("TotalRowCount");
  }

  public boolean hasHdlSources() {
    return record().has("HdlSources") ? record().getBoolean("HdlSources") || !(record().get("HdlSources") instanceof Boolean) : !record().list("HdlSources").isEmpty();
  }

  public boolean hasIpSources() {
    return record().has("IpSources") ? record().getBoolean("IpSources") || !(record().get("IpSources") instanceof Boolean) : !record().list("IpSources").isEmpty();
  }

  public boolean hasNetlistSources() {
    return record().has("NetlistSources") ? record().getBoolean("NetlistSources") || !(record().get("NetlistSources") instanceof Boolean) : !record().list("NetlistSources").isEmpty();
  }

  public boolean isEmpty() {
    return record().list("items").isEmpty();
  }

  public boolean isSimulation() {
    return record().getBoolean("Simulation");
  }

  public boolean isSimulationSet() {
    return record().getBoolean("SimulationSet");
  }
}

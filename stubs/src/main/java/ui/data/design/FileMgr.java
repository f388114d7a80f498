package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the file mgr objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FileMgr extends NativeObject {

  public FileMgr(long handle) {
    super(handle);
  }

  public FileMgr(long handle, Object object) {
    this(DbObject.create("FileMgr").handle());
    record().set("handle", handle);
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FileMgr");
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public BlockDesign findBlockDesign(File file) {
    record().list("requests").add(DbObject.key("findBlockDesign", file));
    return record().getAs(DbObject.key("findBlockDesign", file), BlockDesign.class);
  }

  public ConstraintSet findConstraintSet(String name) {
    DbObject found = record().find("constraintSet", name);
    return (found == null) ? null : new ConstraintSet(found.handle());
  }

  public BlockDesign findFile(File file) {
    record().list("requests").add(DbObject.key("findFile", file));
    return record().getAs(DbObject.key("findFile", file), BlockDesign.class);
  }

  public FileSet findFileSet(ConstraintSet constraintSet) {
    record().list("requests").add(DbObject.key("findFileSet", (constraintSet == null) ? 0L : constraintSet.getHandle()));
    return new FileSet(record().memberHandle(DbObject.key("findFileSet", (constraintSet == null) ? 0L : constraintSet.getHandle())));
  }

  public ConstraintSet findSet(String newName) {
    DbObject found = record().find("set", newName);
    return (found == null) ? null : new ConstraintSet(found.handle());
  }

  public List<Object> getActiveConstraintSets() {
    return record().list("activeConstraintSets");
  }

  public ConstraintSet getActiveSimSet() {
    return new ConstraintSet(record().memberHandle("activeSimSet"));
  }

  public ArrayList<BlockDesign> getBlockDesigns() {
    return new ArrayList<>(record().list("blockDesigns").stream().filter(BlockDesign.class::isInstance).map(BlockDesign.class::cast).collect(Collectors.toList()));
  }

  public ConstraintSet getConstraintSet() {
    return new ConstraintSet(record().memberHandle("constraintSet"));
  }

  public List<Object> getConstraintSets() {
    return record().list("constraintSets");
  }

  public ConstraintSet getDefaultConstraintSet() {
    return new ConstraintSet(record().memberHandle("defaultConstraintSet"));
  }

  public ConstraintSet getDefaultConstraints() {
    return new ConstraintSet(record().memberHandle("defaultConstraints"));
  }

  public String getDefaultSimSetName() {
    return record().getString("defaultSimSetName");
  }

  public BlockDesign getDesign(File file) {
    return record().getAs(DbObject.key("design", file), BlockDesign.class);
  }

  public ConstraintSet getDesignFileset() {
    return new ConstraintSet(record().memberHandle("designFileset"));
  }

  /** The set of the design's sources; callers name it also the main set and the source set. */
  public ConstraintSet getMainConstraintSet() {
    return getDesignFileset();
  }

  public ConstraintSet getSourceSet() {
    return getDesignFileset();
  }

  public Collection<BlockDesign> getDesigns() {
    return record().list("designs").stream().filter(BlockDesign.class::isInstance).map(BlockDesign.class::cast).collect(Collectors.toList());
  }

  public int getEntryCount() {
    return record().hasList("entry") ? record().list("entry").size() : record().getInt("entryCount");
  }

  public ConstraintSet getFileSet(String name) {
    return new ConstraintSet(record().memberHandle(DbObject.key("fileSet", name)));
  }

  public Collection<ConstraintSet> getFileSets() {
    return record().list("fileSets").stream().filter(Long.class::isInstance).map(h -> new ConstraintSet((Long) h)).collect(Collectors.toList());
  }

  public String getNewSetName(Object object) {
    return record().getString(DbObject.key("newSetName", object));
  }

  public ArrayList getPlatforms() {
    return new ArrayList<>(record().list("platforms"));
  }

  public DesignScope getScope(ConstraintSet cs) {
    return new DesignScope(record().memberHandle(DbObject.key("scope", (cs == null) ? 0L : cs.getHandle())));
  }

  public ArrayList getSimSets() {
    return new ArrayList<>(record().list("simSets"));
  }

  public ConstraintSet getSimulationSet() {
    return new ConstraintSet(record().memberHandle("simulationSet"));
  }

  public String getSuggestedDesignName() {
    return record().getString("suggestedDesignName");
  }

  public ArrayList getSystems() {
    return new ArrayList<>(record().list("systems"));
  }

  public boolean hasDesign(String name) {
    return record().getBoolean(DbObject.key("design", name));
  }

  public boolean isBusy() {
    return record().getBoolean("busy");
  }

  public boolean isManagedIpProject() {
    return record().getBoolean("managedIpProject");
  }

  public boolean isReadOnly() {
    return record().getBoolean("readOnly");
  }

  public BlockDesign loadDesign(File f) {
    record().list("requests").add(DbObject.key("loadDesign", f));
    return record().getAs(DbObject.key("loadDesign", f), BlockDesign.class);
  }

  public void notifyDesignsChanged() {
    record().set("notifyDesignsChanged", true);
  }

  public boolean ownsScope(DesignScope designScope) {
    record().list("requests").add(DbObject.key("ownsScope", (designScope == null) ? 0L : designScope.getHandle()));
    return record().getBoolean(DbObject.key("ownsScope", (designScope == null) ? 0L : designScope.getHandle()));
  }

  public void reloadDesigns() {
    record().set("reloadDesigns", true);
  }

  public void setBusy(boolean flag) {
    record().set("busy", flag);
  }

  public String suggestName(Object object) {
    record().list("requests").add(DbObject.key("suggestName", object));
    return record().getString(DbObject.key("suggestName", object));
  }
}

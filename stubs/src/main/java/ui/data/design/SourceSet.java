package ui.data.design;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the source set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SourceSet extends NativeObject {

  public SourceSet(long handle) {
    super(handle);
  }

  public SourceSet() {
    this(DbObject.create("SourceSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SourceSet");
  }

  /** Adds the file to the set (its list "files", the paths). */
  public void addFile(String name) {
    record().list("files").add(name);
  }

  public Collection<?> getFiles() {
    return record().list("files");
  }

  /** The fileset that the set belongs to ("ownerFileset"); null when it has none. */
  public ConstraintSet getOwnerFileset() {
    long owner = record().getHandle("ownerFileset");
    return (owner == 0) ? null : new ConstraintSet(owner);
  }

  /** The settings of the top of the set ("topSettings"); null when none are kept. */
  public ui.data.rtl.RtlSettings getTopSettings() {
    long settings = record().getHandle("topSettings");
    return (settings == 0) ? null : new ui.data.rtl.RtlSettings(settings);
  }

  public boolean getImportOption() {
    return record().getBoolean("importOption");
  }

  /** The designs of the set: its files as files of the project (BlockDesign objects, or DesignFile handles). */
  public java.util.List<BlockDesign> getDesigns() {
    java.util.List<BlockDesign> designs = new java.util.ArrayList<>();
    for (Object file : record().list("files")) {
      if (file instanceof BlockDesign) {
        designs.add((BlockDesign) file);
      } else if (file instanceof Number) {
        designs.add(new DesignFile(((Number) file).longValue()));
      }
    }
    return designs;
  }
}

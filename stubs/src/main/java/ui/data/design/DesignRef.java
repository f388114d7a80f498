package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design ref objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignRef extends NativeObject {

  public static final int CHECKPOINT_ALWAYS = DbObject.constant("DesignRef.CHECKPOINT_ALWAYS");
  public static final int CHECKPOINT_AUTO = DbObject.constant("DesignRef.CHECKPOINT_AUTO");

  /** The types of design that a reference names (see getDesignType). */
  public static final int BLOCK_SOURCE = DbObject.constant("DesignRef.BLOCK_SOURCE");
  public static final int IP_SOURCE = DbObject.constant("DesignRef.IP_SOURCE");

  public DesignRef(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignRef");
  }

  public ElfIterator getChildIterator() {
    return new ElfIterator(record().createIterator("child"));
  }

  public String getDescription() {
    return record().getString("description");
  }

  public int getDesignType() {
    return record().getInt("designType");
  }

  public ElfIterator getElfs() {
    return new ElfIterator(record().memberHandle("elfs"));
  }

  /** The block design of the source file that the design was made from ("sourceFile"); null when none was given. */
  public BlockDesign getSourceFile() {
    return record().getAs("sourceFile", BlockDesign.class);
  }

  public boolean isLocked() {
    return record().getBoolean("locked");
  }

  public boolean isManaged() {
    return record().getBoolean("managed");
  }

  public boolean isOutOfContext() {
    return record().getBoolean("outOfContext");
  }

  public void launch(TaskStatus taskStatus) {
    record().list("requests").add(DbObject.key("launch", taskStatus));
  }

  /** The file of the design ("file": a path or a File); null when none is kept. */
  public java.io.File getFile() {
    Object file = record().get("file");
    if (file instanceof java.io.File || file == null) {
      return (java.io.File) file;
    }
    return new java.io.File(file.toString());
  }
}

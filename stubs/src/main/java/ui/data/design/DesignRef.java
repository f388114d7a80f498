package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design ref objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignRef extends NativeObject implements BlockDesign {

  public static final int CHECKPOINT_ALWAYS = DbObject.constant("DesignRef.CHECKPOINT_ALWAYS");
  public static final int CHECKPOINT_AUTO = DbObject.constant("DesignRef.CHECKPOINT_AUTO");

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

  public String getSourceFile() {
    return record().getString("sourceFile");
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
}

package ui.data.labtools.items;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the lab tool item objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LabToolItem extends NativeObject {

  public LabToolItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LabToolItem() {
    this(DbObject.create("LabToolItem").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LabToolItem");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}

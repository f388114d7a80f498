package ui.data.blockdesign;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the ip block objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpBlock extends ui.data.Design {

  public IpBlock(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpBlock");
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public boolean contains(DataObject object) {
    return record().list("items").contains(object);
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean isDirty() {
    return record().getBoolean("dirty");
  }

  public boolean isSystem() {
    return record().getBoolean("system");
  }
}

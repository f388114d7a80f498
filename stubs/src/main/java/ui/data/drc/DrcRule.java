package ui.data.drc;

import ui.data.common.NativeObject;
import ui.data.common.collections.ItemIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the drc rule objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DrcRule extends NativeObject {

  public DrcRule(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DrcRule");
  }

  public ItemIterator getCategoryPath() {
    return new ItemIterator(record().memberHandle("CategoryPath"));
  }

  public String getDescription(boolean flag) {
    return record().getAs(DbObject.key("Description", flag), String.class);
  }

  public short getIndex() {
    return (short) record().getInt("Index");
  }

  public String getKey() {
    return record().getAs("Key", String.class);
  }

  public String getName() {
    return record().getAs("Name", String.class);
  }

  public boolean isEnabled() {
    return record().getBoolean("Enabled");
  }

  public void setWaived(boolean waived) {
    record().set("Waived", waived);
  }
}

package ui.data.drc;

import ui.data.common.NativeObject;
import ui.data.common.collections.ItemIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the drc rule objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DrcRule extends NativeObject implements ui.data.prefs.DataObject {

  public DrcRule(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DrcRule");
  }

  /** The names of the categories that the rule is filed under, outermost first (its list "categoryPath"). */
  public ItemIterator<String> getCategoryPath() {
    return new ItemIterator<String>(DbObject.iteratorOver(record().strings("categoryPath")));
  }

  public String getDescription(boolean flag) {
    return record().getString(DbObject.key("description", flag));
  }

  public short getIndex() {
    return (short) record().getInt("index");
  }

  public String getKey() {
    return record().getString("key");
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  /** Whether the rule's violations are waived ("waived"). */
  public boolean isWaived() {
    return record().getBoolean("waived");
  }

  public void setWaived(boolean waived) {
    record().set("waived", waived);
  }
}

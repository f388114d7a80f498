package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hier pin objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierPin extends HierSource implements DataObject {

  public HierPin(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierPin");
  }

  public DataObject getDataObject() {
    return record().getAs("dataObject", DataObject.class);
  }

  public String getName() {
    return record().getString("name");
  }
}

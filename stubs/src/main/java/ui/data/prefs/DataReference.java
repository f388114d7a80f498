package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data reference objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataReference extends NativeObject {

  public DataReference(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataReference");
  }

  public String getName() {
    return record().getString("name");
  }

  public DataObject resolve(DesignData design) {
    record().list("requests").add(DbObject.key("resolve", (design == null) ? 0L : design.getHandle()));
    return record().getAs(DbObject.key("resolve", (design == null) ? 0L : design.getHandle()), DataObject.class);
  }
}

package ui.data.fed;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the fed data cache objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FedDataCache extends NativeObject {

  public FedDataCache(long handle) {
    super(handle);
  }

  public FedDataCache(DesignData design) {
    this(DbObject.create("FedDataCache").handle());
    record().set("design", (design == null) ? 0L : design.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FedDataCache");
  }

  /** Lets go of what the cache holds (its lists and values other than its design). */
  public void cleanup() {
    DbObject record = record();
    for (String list : record.listNames()) {
      record.list(list).clear();
    }
    for (String key : record.keys()) {
      if (!key.equals("design")) {
        record.remove(key);
      }
    }
  }
}

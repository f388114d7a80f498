package ui.data.ssn;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the record of which parts the simultaneous switching
 * noise analysis supports. It keeps in Java what the program gives it (the names of the parts in
 * its list "parts", and of whole families in its list "families") and answers from that; a native
 * object is a DbObject behind a handle of NativeObjectTable.
 */
public class SsnSupport extends NativeObject {

  private static SsnSupport instance;

  public SsnSupport(long handle) {
    super(handle);
  }

  /** The one record of the database. */
  public static synchronized SsnSupport getInstance() {
    if (instance == null) {
      instance = new SsnSupport(DbObject.create("SsnSupport").handle());
    }
    return instance;
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SsnSupport");
  }

  /** Whether the analysis supports the part: it or its family is listed. */
  public boolean isSupported(Object part) {
    if (part == null) {
      return false;
    }
    DbObject record = DbObject.forObject(part);
    return record().strings("parts").contains(record.getString("name"))
        || record().strings("families").contains(record.getString("family"));
  }
}

package ui.data.rtl;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the language options objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LanguageOptions extends NativeObject {

  public LanguageOptions(long handle) {
    super(handle);
  }

  public LanguageOptions() {
    this(DbObject.create("LanguageOptions").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LanguageOptions");
  }

  public void copyFrom(LanguageOptions ds, boolean flag) {
    record().list("requests").add(DbObject.key("copyFrom", (ds == null) ? 0L : ds.getHandle(), flag));
  }

  public int getLoopCount() {
    return record().hasList("loop") ? record().list("loop").size() : record().getInt("loopCount");
  }

  public void setLoopCount(Integer value) {
    record().set("loopCount", value);
  }
}

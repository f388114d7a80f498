package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the stats calculator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class StatsCalculator extends NativeObject {

  public StatsCalculator(long handle) {
    super(handle);
  }

  public StatsCalculator(long rsbenginei, Object object) {
    this(DbObject.create("StatsCalculator").handle());
    record().set("rsbenginei", rsbenginei);
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "StatsCalculator");
  }

  public boolean hasNext() {
    return record().has("next") ? record().getBoolean("next") || !(record().get("next") instanceof Boolean) : !record().list("next").isEmpty();
  }

  public void nextDesign(Object projectView) {
    record().list("requests").add(DbObject.key("nextDesign", projectView));
  }
}

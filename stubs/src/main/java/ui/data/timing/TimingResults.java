package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the timing results objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingResults extends NativeObject {

  public TimingResults(long handle) {
    super(handle);
  }

  public TimingResults(Object object, long results) {
    this(DbObject.create("TimingResults").handle());
    record().set("object", object);
    record().set("results", results);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingResults");
  }

  public TimingResultType getType() {
    return record().getAs("type", TimingResultType.class);
  }

  public int getTypeId() {
    return record().getInt("typeId");
  }
}

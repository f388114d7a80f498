package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the timing results iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingResultsIterator extends NativeObject {

  public TimingResultsIterator(long handle) {
    super(handle);
  }

  public TimingResultsIterator(Object object, long iterator, Object object2) {
    this(DbObject.create("TimingResultsIterator").handle());
    record().set("object", object);
    record().set("iterator", iterator);
    record().set("object2", object2);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingResultsIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public TimingResults nextResults() {
    return new TimingResults(DbObject.asLong(record().next()));
  }
}

package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bus analysis objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusAnalysis extends NativeObject {

  public BusAnalysis(long handle) {
    super(handle);
  }

  public BusAnalysis(Object object) {
    this(DbObject.create("BusAnalysis").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusAnalysis");
  }

  public BusSignal getPartner() {
    return new BusSignal(record().memberHandle("partner"));
  }

  public int getPolarity() {
    return record().getInt("polarity");
  }
}

package ui.data.ahier;

import ui.data.containers.DbObject;
import ui.data.signal.BusIterator;

/**
 * Stand-in for the native design database: the hier bus objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierBus extends HierSource {

  public HierBus(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierBus");
  }

  public BusIterator getBits() {
    return new BusIterator(record().createIterator("bits"));
  }

  public String getName() {
    return record().getString("name");
  }

  public int getWidth() {
    return record().getInt("width");
  }

  public BusNetIterator netIterator() {
    record().list("requests").add(DbObject.key("netIterator"));
    return new BusNetIterator(record().memberHandle("netIterator"));
  }
}

package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bus net objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusNet extends NativeObject {

  public BusNet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusNet");
  }

  public String getName() {
    return record().getString("name");
  }

  public int getWidth() {
    return record().getInt("width");
  }

  /** The nets of the bits (its list "bits"), as a new iterator. */
  public HierNetIterator netIterator() {
    return new HierNetIterator(record().createIterator("bits"));
  }

  /** The first bit of the bus (of its list "bits", terminals on the bits' nets); null for none. */
  public HierTerminal getFirstBit() {
    java.util.List<Object> bits = record().list("bits");
    return bits.isEmpty() ? null : new HierTerminal(DbObject.asLong(bits.get(0)));
  }
}

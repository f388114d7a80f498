package ui.data.ahier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier bus inst term objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierBusInstTerm extends HierSource {

  public HierBusInstTerm(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierBusInstTerm");
  }

  public HierIterator getBitTerminals() {
    return new HierIterator(record().memberHandle("bitTerminals"));
  }

  public String getName() {
    return record().getString("name");
  }

  public int getWidth() {
    return record().getInt("width");
  }
}

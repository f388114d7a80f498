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

  /** The terminals of the bits (its list "instTerms", handles). */
  public java.util.List<HierInstTerm> getInstTerms() {
    java.util.List<HierInstTerm> terms = new java.util.ArrayList<>();
    for (Object term : record().list("instTerms")) {
      terms.add(new HierInstTerm(DbObject.asLong(term)));
    }
    return terms;
  }

  /** The cell instance that the bus pin is on (its member "instance"). */
  public Hierarchy getInstance() {
    long inst = record().getHandle("instance");
    return (inst != 0) ? new Hierarchy(inst) : null;
  }

  public int getWidth() {
    return record().getInt("width");
  }
}

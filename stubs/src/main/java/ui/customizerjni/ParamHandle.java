package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a list of name and value pairs of a core's customizer
 * (see ParamDef): values to set on parameters, or the values of a parameter's range.
 */
public class ParamHandle extends CustomizerObject {

  public ParamHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamHandle() {
    this(DbObject.create("ParamHandle").handle());
  }

  public void add(ParamDef def) {
    record().list("defs").add(def.getHandle());
  }

  /** Adds the pair (see add). */
  public void addParam(ParamDef def) {
    add(def);
  }

  public int size() {
    return record().list("defs").size();
  }

  /** A new iterator over the pairs, in their order. */
  public ParamValueIterator iterator() {
    return new ParamValueIterator(record().createIterator("defs"));
  }

  /** A new iterator over the pairs (see iterator). */
  public ParamValueIterator valueIterator() {
    return iterator();
  }

  /** A new iterator over the pairs (see iterator). */
  public ParamValueIterator defIterator() {
    return iterator();
  }
}

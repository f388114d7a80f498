package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the entries of a table of a core's customizer (see
 * HACGCGuiTable): each names an item of the table (its item reference) and the cells it covers.
 */
public class ParamTableData extends CustomizerObject {

  public ParamTableData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamTableData() {
    this(DbObject.create("ParamTableData").handle());
  }

  /** A new iterator over the entries, in their order. */
  public ParamEntryIterator entries() {
    return new ParamEntryIterator(record().createIterator("entries"));
  }

  public int size() {
    return record().list("entries").size();
  }
}

package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over entries of a customizer (parameters,
 * or the entries of a table).
 */
public class ParamEntryIterator extends CustomizerObject {

  public ParamEntryIterator(long handle) {
    super(handle);
  }

  @Override
  protected DbObject record() {
    return DbObject.of(getHandle());
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next entry; null at the end. */
  public ParamEntry nextEntry() {
    Object item = record().next();
    return item == null ? null : new ParamEntry(DbObject.asLong(item));
  }

  /** The next entry (see nextEntry). */
  public ParamEntry nextConfig() {
    return nextEntry();
  }
}

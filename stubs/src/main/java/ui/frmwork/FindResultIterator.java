package ui.frmwork;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataReference;

/**
 * Stand-in for the native design database: an iterator over the references of a FindResult. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class FindResultIterator extends NativeObject {

  public FindResultIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FindResultIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next reference to a design object, which the caller resolves in its design. */
  public DataReference nextDescriptor() {
    return new DataReference(DbObject.asLong(record().next()));
  }
}

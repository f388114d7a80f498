package ui.data.memdata;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the association iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AssociationIterator extends NativeObject {

  public AssociationIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AssociationIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public AddressMapNode nextAddressMap() {
    return new AddressMapNode(DbObject.asLong(record().next()));
  }
}

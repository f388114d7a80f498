package ui.data.memdata;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.ElfIterator;

/**
 * Stand-in for the native design database: the address map node objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddressMapNode extends NativeObject implements ui.data.prefs.DataObject {

  public AddressMapNode(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddressMapNode");
  }

  /** The ELF files associated with the address map (its list "elfs"), as a new iterator. */
  public ElfIterator elfFiles() {
    return new ElfIterator(record().createIterator("elfs"));
  }

  public String getName() {
    return record().getString("name");
  }

  public String getPath() {
    return record().getString("path");
  }
}

package ui.data.memdata;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: a source of the memory data tree (the block design or
 * file that an instance is made from). Its object keeps its "name", its "sourceFileType" and the
 * handles of its address maps (list "addressMaps", AddressMapNode objects).
 */
public class SourceNode extends NativeObject implements DataObject {

  public SourceNode(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SourceNode");
  }

  public String getSourceFileType() {
    return record().getString("sourceFileType");
  }

  /** The address maps of the source, as a new iterator. */
  public AssociationIterator associations() {
    return new AssociationIterator(record().createIterator("addressMaps"));
  }
}

package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the block bif objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BlockBif extends NativeObject {

  public BlockBif(long handle) {
    super(handle);
  }

  public BlockBif() {
    this(DbObject.create("BlockBif").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BlockBif");
  }

  public boolean isEmpty() {
    return record().getBoolean("empty");
  }

  public void mergeFrom(byte[] second, int number, int number2) {
    record().list("requests").add(DbObject.key("mergeFrom", second, number, number2));
  }

  public void setFile(String absolutePathNormalized) {
    record().set("file", absolutePathNormalized);
  }
}

package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bel pin definition objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class BelPinDefinition extends NativeObject {

  public BelPinDefinition(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BelPinDefinition() {
    this(DbObject.create("BelPinDefinition").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BelPinDefinition");
  }
}

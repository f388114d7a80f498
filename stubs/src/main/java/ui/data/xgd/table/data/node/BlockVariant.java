package ui.data.xgd.table.data.node;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the block variant objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BlockVariant extends NativeObject {

  public BlockVariant(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BlockVariant");
  }

  public void apply(Object vwf) {
    record().list("requests").add(DbObject.key("apply", vwf));
  }

  public int getId() {
    return record().getInt("id");
  }

  public boolean isInternal() {
    return record().getBoolean("internal");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }
}

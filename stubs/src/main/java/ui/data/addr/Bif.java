package ui.data.addr;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bif objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Bif extends DesignItem {

  public Bif(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Bif");
  }

  public NocParamKeys getConnectionKind() {
    return record().getAs("connectionKind", NocParamKeys.class);
  }

  public String getKindName() {
    return record().getString("kindName");
  }
}

package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the type cmds objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TypeCmds extends NativeObject {

  private static final DbObject STATE = DbObject.create("TypeCmds");

  public TypeCmds(long handle) {
    super(handle);
  }

  public TypeCmds() {
    this(DbObject.create("TypeCmds").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TypeCmds");
  }

  public static long getHandle(TypeCmds cmds) {
    return STATE.memberHandle(DbObject.key("handle", (cmds == null) ? 0L : cmds.getHandle()));
  }
}

package ui.data.device.iobank;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the io bank usage objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IoBankUsage extends NativeObject {

  public IoBankUsage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IoBankUsage() {
    this(DbObject.create("IoBankUsage").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IoBankUsage");
  }

  public int getTotalCount(ConstraintHolder constraintHolder) {
    return record().getInt(DbObject.key("totalCount", constraintHolder));
  }

  public int getUsedCount(ConstraintHolder constraintHolder) {
    return record().getInt(DbObject.key("usedCount", constraintHolder));
  }
}

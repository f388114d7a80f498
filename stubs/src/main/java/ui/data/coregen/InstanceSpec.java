package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the instance spec objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InstanceSpec extends NativeObject {

  public InstanceSpec(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InstanceSpec() {
    this(DbObject.create("InstanceSpec").handle());
  }

  /** A spec of an instance of the type. */
  public InstanceSpec(InstanceType type) {
    this();
    record().set("type", type);
  }

  /** The type of the instance. */
  public InstanceType getType() {
    return record().getAs("type", InstanceType.class);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstanceSpec");
  }
}

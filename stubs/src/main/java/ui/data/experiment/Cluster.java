package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cluster objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Cluster extends NativeObject {

  public Cluster(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Cluster() {
    this(DbObject.create("Cluster").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Cluster");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The kind of cluster, as given when it was created. */
  public String getType() {
    return record().getString("type");
  }

  public boolean isCopyable() {
    return record().getBoolean("copyable");
  }

  public boolean isUserDefined() {
    return record().getBoolean("userDefined");
  }

  public void setSubmitCommand(String name) {
    record().set("submitCommand", name);
  }

  public void setKillCommand(String name) {
    record().set("killCommand", name);
  }

  public String getSubmitCommand() {
    return record().getString("submitCommand");
  }

  public String getKillCommand() {
    return record().getString("killCommand");
  }

  @Override
  public String toString() {
    return getName();
  }
}

package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition entry objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionEntry extends NativeObject {

  public PartitionEntry(long handle) {
    super(handle);
  }

  public PartitionEntry() {
    this(DbObject.create("PartitionEntry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionEntry");
  }

  public String getDescription() {
    return record().getString("description");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public String getName() {
    return record().getString("name");
  }

  public void setName(String name) {
    record().set("name", name);
  }

  public void setDescription(String description) {
    record().set("description", description);
  }

  public void setEnabled(boolean enabled) {
    record().set("enabled", enabled);
  }
}

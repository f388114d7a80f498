package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the repository config.
 */
public class RepositoryConfig extends NativeObject {

  public RepositoryConfig(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public RepositoryConfig() {
    super(NativeRecord.create("REPOSITORY_CONFIG"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public RepositoryConfig(long handle, boolean flag) {
    super(NativeRecord.create("REPOSITORY_CONFIG"));
    data().set("HANDLE", handle);
    data().set("FLAG", flag);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the resource manager.
 */
public class ResourceManager extends NativeObject {

  public ResourceManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ResourceManager() {
    super(NativeRecord.create("RESOURCE_MANAGER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isLoaded() {
    return data().getBoolean("LOADED");
  }
}

package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the example download task.
 */
public class ExampleDownloadTask extends NativeObject {

  public ExampleDownloadTask(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ExampleDownloadTask() {
    super(NativeRecord.create("EXAMPLE_DOWNLOAD_TASK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String fromExtension(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("FROM_EXTENSION");
  }

  public String componentType() {
    return data().getString("COMPONENT_TYPE");
  }
}

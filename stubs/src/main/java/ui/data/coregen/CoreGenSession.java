package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the core gen session.
 */
public class CoreGenSession extends NativeObject {

  public CoreGenSession(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CoreGenSession() {
    super(NativeRecord.create("CORE_GEN_SESSION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String beginBatch() {
    return data().getString("BEGIN_BATCH");
  }

  public String endBatch() {
    return data().getString("END_BATCH");
  }
}

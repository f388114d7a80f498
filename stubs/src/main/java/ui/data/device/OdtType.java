package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the odt type.
 */
public class OdtType extends NativeObject {

  public OdtType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public OdtType() {
    super(NativeRecord.create("ODT_TYPE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

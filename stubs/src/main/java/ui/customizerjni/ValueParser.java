package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the value parser.
 */
public class ValueParser extends NativeObject {

  public ValueParser(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ValueParser() {
    super(NativeRecord.create("VALUE_PARSER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

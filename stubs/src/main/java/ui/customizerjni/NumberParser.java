package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the number parser.
 */
public class NumberParser extends NativeObject {

  public NumberParser(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public NumberParser() {
    super(NativeRecord.create("NUMBER_PARSER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

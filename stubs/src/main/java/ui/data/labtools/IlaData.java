package ui.data.labtools;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ila data.
 */
public class IlaData extends NativeObject {

  public IlaData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IlaData() {
    super(NativeRecord.create("ILA_DATA"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getSamples() {
    return data().getStrings("SAMPLES");
  }
}

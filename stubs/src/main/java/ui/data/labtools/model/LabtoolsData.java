package ui.data.labtools.model;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the labtools data.
 */
public class LabtoolsData extends NativeObject {

  public LabtoolsData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LabtoolsData() {
    super(NativeRecord.create("LABTOOLS_DATA"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public List<String> getDdrmcStatus() {
    return data().getStrings("DDRMC_STATUS");
  }

  public String getMessage() {
    return data().getString("MESSAGE");
  }

  public boolean hasError() {
    return data().getBoolean("HAS_ERROR");
  }

  public String getErrorMessage() {
    return data().getString("ERROR_MESSAGE");
  }

  public boolean isByteMode() {
    return data().getBoolean("BYTE_MODE");
  }

  public String getSlotsPerByte() {
    return data().getString("SLOTS_PER_BYTE");
  }

  public int getByteCount() {
    return data().getInt("BYTE_COUNT");
  }

  public int getNibbleCount() {
    return data().getInt("NIBBLE_COUNT");
  }
}

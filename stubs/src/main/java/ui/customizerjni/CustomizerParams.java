package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the customizer params.
 */
public class CustomizerParams extends NativeObject {

  public CustomizerParams(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CustomizerParams() {
    super(NativeRecord.create("CUSTOMIZER_PARAMS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }

  public String entryIterator() {
    return data().getString("ENTRY_ITERATOR");
  }
}

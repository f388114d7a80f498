package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the preset list.
 */
public class PresetList extends NativeObject {

  public PresetList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PresetList() {
    super(NativeRecord.create("PRESET_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }

  public String iterator() {
    return data().getString("ITERATOR");
  }

  public String presetIterator() {
    return data().getString("PRESET_ITERATOR");
  }
}

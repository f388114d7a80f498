package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the config map.
 */
public class ConfigMap extends NativeObject {

  public ConfigMap(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ConfigMap() {
    super(NativeRecord.create("CONFIG_MAP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String entries() {
    return data().getString("ENTRIES");
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }

  public String handleOf(ui.xpeguajni.ConfigMap configMap) {
    // The value that the program set; the arguments do not select it.
    return data().getString("HANDLE_OF");
  }

  public void add(ConfigEntry configEntry) {
    data().addObject("ITEMS", configEntry);
  }

  public String configIterator() {
    return data().getString("CONFIG_ITERATOR");
  }

  public void clear() {
    data().getRecords("ITEMS").clear();
  }

  public String entryIterator() {
    return data().getString("ENTRY_ITERATOR");
  }

  public String iterator() {
    return data().getString("ITERATOR");
  }
}

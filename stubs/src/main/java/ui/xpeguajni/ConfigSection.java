package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the config section.
 */
public class ConfigSection extends NativeObject {

  public ConfigSection(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ConfigSection() {
    super(NativeRecord.create("CONFIG_SECTION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String sectionIterator() {
    return data().getString("SECTION_ITERATOR");
  }
}

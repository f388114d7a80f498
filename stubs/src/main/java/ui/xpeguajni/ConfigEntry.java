package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the config entry.
 */
public class ConfigEntry extends NativeObject {

  public ConfigEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ConfigEntry() {
    super(NativeRecord.create("CONFIG_ENTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getKey() {
    return data().getString("KEY");
  }

  public String getValue() {
    return data().getString("VALUE");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public void setKey(String name) {
    data().set("KEY", name);
  }

  public void setValue(String name) {
    data().set("VALUE", name);
  }

  public void setName(String name) {
    data().set("NAME", name);
  }

  public String getDisplayText() {
    return data().getString("DISPLAY_TEXT");
  }

  public void setLabel(String name) {
    data().set("LABEL", name);
  }
}

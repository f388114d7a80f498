package ui.data.coregen;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the design.
 */
public class Design extends NativeObject {

  public Design(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Design() {
    super(NativeRecord.create("DESIGN"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isHidden() {
    return data().getBoolean("HIDDEN");
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
  }

  public String getType() {
    return data().getString("TYPE");
  }

  public boolean isEditable() {
    return data().getBoolean("EDITABLE");
  }

  public String getDescription() {
    return data().getString("DESCRIPTION");
  }

  public boolean hasOptions() {
    return data().getBoolean("HAS_OPTIONS");
  }

  public List<String> getOptions() {
    return data().getStrings("OPTIONS");
  }

  public String getName() {
    return data().getString("NAME");
  }
}

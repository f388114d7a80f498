package ui.customizerjni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hacgcgui custom widget.
 */
public class HACGCGuiCustomWidget extends NativeObject {

  public HACGCGuiCustomWidget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiCustomWidget() {
    super(NativeRecord.create("HACGC_GUI_CUSTOM_WIDGET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public List<String> getWidgetClass() {
    return data().getStrings("WIDGET_CLASS");
  }
}

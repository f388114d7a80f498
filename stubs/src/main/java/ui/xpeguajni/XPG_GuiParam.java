package ui.xpeguajni;

import java.util.List;

import com.jidesoft.chart.Orientation;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the xpg_gui param.
 */
public class XPG_GuiParam extends NativeObject {

  public XPG_GuiParam(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public XPG_GuiParam() {
    super(NativeRecord.create("XPG_GUI_PARAM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public boolean isTooltipOutdated() {
    return data().getBoolean("TOOLTIP_OUTDATED");
  }

  public String getTooltip() {
    return data().getString("TOOLTIP");
  }

  public void setTooltipOutdated(boolean flag) {
    data().set("TOOLTIP_OUTDATED", flag);
  }

  public String getErrorMessage() {
    return data().getString("ERROR_MESSAGE");
  }

  public boolean isShown() {
    return data().getBoolean("SHOWN");
  }

  public boolean hasOptions() {
    return data().getBoolean("HAS_OPTIONS");
  }

  public String getEnabled() {
    return data().getString("ENABLED");
  }

  public String getLocked() {
    return data().getString("LOCKED");
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
  }

  public List<String> getAttributes() {
    return data().getStrings("ATTRIBUTES");
  }

  public Orientation getOrientation() {
    return data().getObject("ORIENTATION", Orientation.class);
  }

  public void setTooltipChanged(boolean flag) {
    data().set("TOOLTIP_CHANGED", flag);
  }

  public boolean isTooltipChanged() {
    return data().getBoolean("TOOLTIP_CHANGED");
  }

  public String getVisible() {
    return data().getString("VISIBLE");
  }

  public String getWidgetType() {
    return data().getString("WIDGET_TYPE");
  }

  public String getValue() {
    return data().getString("VALUE");
  }
}

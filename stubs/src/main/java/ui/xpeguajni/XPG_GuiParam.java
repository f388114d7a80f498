package ui.xpeguajni;

import java.util.List;

import com.jidesoft.chart.Orientation;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the xpg_gui param objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class XPG_GuiParam extends NativeObject {

  public XPG_GuiParam(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XPG_GuiParam() {
    this(DbObject.create("XPG_GuiParam").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XPG_GuiParam");
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean isTooltipOutdated() {
    return record().getBoolean("tooltipOutdated");
  }

  public String getTooltip() {
    return record().getString("tooltip");
  }

  public void setTooltipOutdated(boolean flag) {
    record().set("tooltipOutdated", flag);
  }

  public String getErrorMessage() {
    return record().getString("errorMessage");
  }

  public boolean isShown() {
    return record().getBoolean("shown");
  }

  public boolean hasOptions() {
    return record().getBoolean("hasOptions");
  }

  public boolean getEnabled() {
    return record().getBoolean("enabled");
  }

  public boolean getLocked() {
    return record().getBoolean("locked");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public List<String> getAttributes() {
    return record().strings("attributes");
  }

  public Orientation getOrientation() {
    return record().getAs("orientation", Orientation.class);
  }

  public void setTooltipChanged(boolean flag) {
    record().set("tooltipChanged", flag);
  }

  public boolean isTooltipChanged() {
    return record().getBoolean("tooltipChanged");
  }

  public String getVisible() {
    return record().getString("visible");
  }

  public XPG_WidgetType getWidgetType() {
    return DeviceData.constant(record(), "widgetType", XPG_WidgetType.class);
  }

  public String getValue() {
    return record().getString("value");
  }

  public XPG_ParamInfo findParam(String name) {
    return DeviceData.object(record(), DbObject.key("param", name), XPG_ParamInfo::new);
  }

  public ParamDef getParamDef(String name) {
    return DeviceData.object(record(), DbObject.key("paramDef", name), ParamDef::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}

package ui.xpeguajni;

import ui.customizerjni.CustomizerObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the settings of a generated IP view: the view shown
 * (basic or advanced), whether it has an advanced view, whether disabled pins are hidden, and the
 * colors of its table cells (a text's attribute "color", for example "#ffe0e0").
 */
public class XpgSettings extends CustomizerObject {

  public XpgSettings(long handle) {
    super(handle);
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "ModelSettings");
  }

  /** The parameter that holds the name of the core's instance. */
  public String getInstanceNameParam() {
    DbObject spec = record().owner();
    return spec == null || spec.getString("instanceNameParam").isEmpty() ? "Component_Name" : spec.getString("instanceNameParam");
  }

  /** The options of the view (see getViewType, hasAdvancedView, isHideDisabledPins). */
  public XpgSettings getXpgViewOptions() {
    return this;
  }

  public XpgViewType getViewType() {
    return "advanced".equalsIgnoreCase(string("viewType")) ? XpgViewType.XPG_VIEW_ADVANCED : XpgViewType.XPG_VIEW_BASIC;
  }

  public void setViewType(XpgViewType viewType) {
    put("viewType", viewType == XpgViewType.XPG_VIEW_ADVANCED ? "advanced" : "basic");
  }

  public boolean hasAdvancedView() {
    DbObject spec = record().owner();
    return flag("advancedView", false) || (spec != null && spec.getBoolean("advancedView"));
  }

  public boolean isHideDisabledPins() {
    return flag("hideDisabledPins", false);
  }

  public void setHideDisabledPins(boolean hide) {
    put("hideDisabledPins", hide);
  }

  /** The colors of the table cells (see getColor). */
  public XpgSettings getCellColors() {
    return this;
  }

  /** Puts the color of the text's cell into color; false when it has none. */
  public boolean getColor(XPG_GuiText text, RgbColor color) {
    String value = text == null ? "" : text.getCellColor();
    if (value.isEmpty()) {
      return false;
    }
    try {
      java.awt.Color decoded = java.awt.Color.decode(value);
      color.setRed(decoded.getRed());
      color.setGreen(decoded.getGreen());
      color.setBlue(decoded.getBlue());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}

package ui.xpeguajni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a parameter of a generated IP view: the widget that
 * edits a parameter of the core, with the parameter itself named as the element (see
 * XPG_ParamInfo), the orientation of its choices, whether it offers a list of options, and the
 * tooltip state that the editors keep in it (see GuiElement).
 */
public class XPG_GuiParam extends GuiElement {

  public XPG_GuiParam(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XPG_GuiParam() {
    super();
  }

  /** The parameter of the view of the name; null when the spec has none. */
  public XPG_ParamInfo findParam(String name) {
    DbObject param = spec().find("params", name);
    return param == null ? null : new XPG_ParamInfo(param.handle());
  }

  /** The definition of the parameter of the name: its value, range and status. */
  public ParamDef getParamDef(String name) {
    DbObject param = spec().find("params", name);
    return param == null ? null : new ParamDef(param.handle());
  }

  /** The attributes of the parameter: whether it is propagated, internal, fixed or a constant. */
  public XPG_ParamInfo getAttributes() {
    XPG_ParamInfo param = findParam(getName());
    return param != null ? param : new XPG_ParamInfo();
  }

  /** The value of the parameter; "" when the spec has none. */
  public String getValue() {
    XPG_ParamInfo param = findParam(getName());
    return param == null ? "" : param.getCurrentValue();
  }

  /** Why the value of the parameter is not valid; "" while it is. */
  public String getErrorMessage() {
    XPG_ParamInfo param = findParam(getName());
    return param == null ? "" : param.getValidator().getMessage(param);
  }

  public boolean isShown() {
    return getVisible();
  }

  /** Whether the parameter offers a list of options to pick from (its description lists them). */
  public boolean hasOptions() {
    return flag("options", false);
  }

  /** How the choices are laid out: "horizontal" or "vertical". */
  public String getOrientation() {
    String orientation = string("orientation");
    return orientation.isEmpty() ? "vertical" : orientation;
  }

  /** The widget that edits the parameter. */
  public XPG_WidgetType getWidgetType() {
    try {
      return XPG_WidgetType.valueOf("XPG_GUI_" + string("widget").toUpperCase());
    } catch (IllegalArgumentException e) {
      return XPG_WidgetType.XPG_GUI_TEXT_EDIT;
    }
  }

  /** Whether the tooltip is to be built again (true until an editor built it). */
  public boolean isTooltipOutdated() {
    return flag("tooltipOutdated", true);
  }

  public void setTooltipOutdated(boolean outdated) {
    put("tooltipOutdated", outdated);
  }

  @Override
  public String toString() {
    return getName();
  }
}

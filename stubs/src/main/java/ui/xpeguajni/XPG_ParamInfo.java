package ui.xpeguajni;

import ui.customizerjni.ParamEntry;

/**
 * Stand-in for the native design database: a parameter of a generated IP view: its value, type,
 * range and validity, as the view's spec gives them (see ParamEntry), and how its value was set.
 */
public class XPG_ParamInfo extends ParamEntry {

  public XPG_ParamInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XPG_ParamInfo() {
    super();
  }

  /** How the value was set: by the user, or by default. */
  public XPG_ValueState getValueState() {
    return isUserSet() ? XPG_ValueState.USER_UPDATED : XPG_ValueState.DEFAULT;
  }

  public boolean isIntegerType() {
    return "long".equals(getValueType());
  }

  public boolean isFloatType() {
    return "float".equals(getValueType());
  }

  /** Whether the range is shown beside the editor. */
  public boolean showsSlider() {
    return !getAttribute("showRange").equalsIgnoreCase("false");
  }

  public boolean isInternal() {
    return getAttribute("internal").equalsIgnoreCase("true");
  }

  public boolean isFixed() {
    return getAttribute("fixed").equalsIgnoreCase("true");
  }

  public boolean isConstant() {
    return getAttribute("constant").equalsIgnoreCase("true");
  }
}

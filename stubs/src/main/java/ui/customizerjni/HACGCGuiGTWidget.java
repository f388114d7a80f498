package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a transceiver widget of the GUI of a core's customizer:
 * a point set by two parameters, x and y, each from 0 to 245 (see GuiItem).
 */
public class HACGCGuiGTWidget extends HACGCGuiItem {

  public HACGCGuiGTWidget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiGTWidget() {
    this(DbObject.create("HACGCGuiGTWidget").handle());
  }

  public String getXParamName() {
    return string("xParam");
  }

  public String getYParamName() {
    return string("yParam");
  }

  /** The parameter of the customizer of the name; null when the spec has none. */
  public ParamEntry getParamInfo(String name) {
    DbObject param = spec().find("params", name);
    return param == null ? null : new ParamEntry(param.handle());
  }
}

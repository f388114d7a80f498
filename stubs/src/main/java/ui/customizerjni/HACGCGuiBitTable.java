package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a bit table of the GUI of a core's customizer: the bits
 * of a bit-vector parameter, one check box each, in a number of columns (see GuiItem).
 */
public class HACGCGuiBitTable extends HACGCGuiItem {

  public HACGCGuiBitTable(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiBitTable() {
    this(DbObject.create("HACGCGuiBitTable").handle());
  }

  /** The parameter whose bits the table shows. */
  public String getParamName() {
    String param = string("param");
    return param.isEmpty() ? getName() : param;
  }

  /** The number of bits: the width of the parameter, else the count the spec gives. */
  public int getBitCount() {
    ParamEntry param = getParamInfo(getParamName());
    int bits = integer("bits");
    return bits > 0 ? bits : (param != null ? param.getBitWidth() : 0);
  }

  public int getColumnCount() {
    return integer("columns");
  }

  /** The parameter of the customizer of the name; null when the spec has none. */
  public ParamEntry getParamInfo(String name) {
    DbObject param = spec().find("params", name);
    return param == null ? null : new ParamEntry(param.handle());
  }
}

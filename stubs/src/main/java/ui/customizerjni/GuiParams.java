package ui.customizerjni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the gui params objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class GuiParams extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("GuiParams");

  public GuiParams(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public GuiParams() {
    this(DbObject.create("GuiParams").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "GuiParams");
  }

  public String getParamValue(String name) {
    return record().getString(DbObject.key("paramValue", name));
  }

  public static void wrap(List<String> list) {
    STATE.list("requests").add(DbObject.key("wrap", list));
  }

  public String getPrimaryParamName() {
    return record().getString("primaryParamName");
  }
}

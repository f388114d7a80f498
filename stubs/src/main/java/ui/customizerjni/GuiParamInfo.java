package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the gui param info objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class GuiParamInfo extends NativeObject {

  public GuiParamInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public GuiParamInfo() {
    this(DbObject.create("GuiParamInfo").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "GuiParamInfo");
  }

  public boolean useNodeDescription() {
    return record().getBoolean("useNodeDescription");
  }

  public String getHelpSource() {
    return record().getString("helpSource");
  }
}

package ui.customizerjni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hacgcgui table objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HACGCGuiTable extends NativeObject {

  public HACGCGuiTable(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiTable() {
    this(DbObject.create("HACGCGuiTable").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCGuiTable");
  }

  public int getRowCount() {
    return record().getInt("rowCount");
  }

  public int getColumnCount() {
    return record().getInt("columnCount");
  }

  public List<String> getMaxRows() {
    return record().strings("maxRows");
  }

  public List<String> getMaxColumns() {
    return record().strings("maxColumns");
  }

  public boolean isBordered() {
    return record().getBoolean("bordered");
  }

  public ParamTableData getParamTableData() {
    return DeviceData.object(record(), "paramTableData", ParamTableData::new);
  }

  public boolean hasTableHeader() {
    return record().getBoolean("hasTableHeader");
  }

  public boolean isShown() {
    return record().getBoolean("shown");
  }

  public boolean hasTooltip() {
    return record().getBoolean("hasTooltip");
  }

  public String getTooltip() {
    return record().getString("tooltip");
  }

  public void setTooltipPending(boolean flag) {
    record().set("tooltipPending", flag);
  }

  public boolean isDirty() {
    return record().getBoolean("dirty");
  }

  public void beginUpdate() {
    record().list("requests").add(DbObject.key("beginUpdate"));
  }
}

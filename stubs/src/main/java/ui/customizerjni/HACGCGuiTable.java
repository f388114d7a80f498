package ui.customizerjni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hacgcgui table.
 */
public class HACGCGuiTable extends NativeObject {

  public HACGCGuiTable(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiTable() {
    super(NativeRecord.create("HACGC_GUI_TABLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getRowCount() {
    return data().getInt("ROW_COUNT");
  }

  public int getColumnCount() {
    return data().getInt("COLUMN_COUNT");
  }

  public List<String> getMaxRows() {
    return data().getStrings("MAX_ROWS");
  }

  public List<String> getMaxColumns() {
    return data().getStrings("MAX_COLUMNS");
  }

  public boolean isBordered() {
    return data().getBoolean("BORDERED");
  }

  public ParamTableData getParamTableData() {
    return data().wrap("PARAM_TABLE_DATA", ParamTableData::new);
  }

  public boolean hasTableHeader() {
    return data().getBoolean("HAS_TABLE_HEADER");
  }

  public boolean isShown() {
    return data().getBoolean("SHOWN");
  }

  public boolean hasTooltip() {
    return data().getBoolean("HAS_TOOLTIP");
  }

  public String getTooltip() {
    return data().getString("TOOLTIP");
  }

  public void setTooltipPending(boolean flag) {
    data().set("TOOLTIP_PENDING", flag);
  }

  public boolean isDirty() {
    return data().getBoolean("DIRTY");
  }

  public String beginUpdate() {
    return data().getString("BEGIN_UPDATE");
  }
}

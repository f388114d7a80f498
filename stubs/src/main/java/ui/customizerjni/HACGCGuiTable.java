package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a table of the GUI of a core's customizer: a grid whose
 * cells hold parameters, texts and images (its ParamTableData places each in its cells), with or
 * without a header row and a border (see GuiItem).
 */
public class HACGCGuiTable extends HACGCGuiItem {

  public HACGCGuiTable(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiTable() {
    this(DbObject.create("HACGCGuiTable").handle());
  }

  /** The entries of the table: the items in their cells. */
  public ParamTableData getParamTableData() {
    return new ParamTableData(record().memberHandle("entries"));
  }

  /** The number of rows: one past the lowest row of the entries, at least the rows the spec gives. */
  public int getRowCount() {
    int rows = integer("rows");
    ParamEntryIterator entries = getParamTableData().entries();
    while (entries.hasNext()) {
      ParamEntry entry = entries.nextEntry();
      rows = Math.max(rows, Math.max(entry.getTopRow(), entry.getBottomRow()) + 1);
    }
    return rows;
  }

  /** The number of columns: one past the rightmost column of the entries. */
  public int getColumnCount() {
    int columns = integer("columns");
    ParamEntryIterator entries = getParamTableData().entries();
    while (entries.hasNext()) {
      ParamEntry entry = entries.nextEntry();
      columns = Math.max(columns, Math.max(entry.getLeftColumn(), entry.getRightColumn()) + 1);
    }
    return columns;
  }

  /** The most rows the table is given room for. */
  public int getMaxRows() {
    return Math.max(integer("maxRows"), getRowCount());
  }

  /** The most columns the table is given room for. */
  public int getMaxColumns() {
    return Math.max(integer("maxColumns"), getColumnCount());
  }

  public boolean isBordered() {
    return flag("border", false);
  }

  /** Whether the first row of the table holds the titles of the columns. */
  public boolean hasTableHeader() {
    return flag("header", false);
  }

  /** Marks whether a new tooltip is waiting to be shown. */
  public void setTooltipPending(boolean pending) {
    put("tooltipChanged", pending);
  }

  /** Whether the entries changed since the table was last laid out. */
  public boolean isDirty() {
    return flag("dirty", false);
  }

  public void setDirty(boolean dirty) {
    put("dirty", dirty);
  }

  /** The table is being laid out again: its entries are current. */
  public void beginUpdate() {
    put("dirty", false);
  }
}

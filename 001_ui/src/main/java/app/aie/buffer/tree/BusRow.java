/*
 * Leaf row of the function tree table that wraps an ArrayTile. Its label is the tile's name, and
 * its only non-blank cell is column 0, which holds the row object itself.
 */
package app.aie.buffer.tree;

import app.connection.ArrayTile;
import ui.data.prefs.DataObject;

class BusRow extends ViewRowBase {
  final FunctionTablePanel view;
  private ArrayTile            bus;

  public BusRow(FunctionTablePanel parentView, ArrayTile bus) {
    super(parentView);
    view = parentView;
    this.bus = bus;
  }

  @Override
  public String getLabel(boolean isMultiColumn) {
    return bus.getName();
  }

  @Override
  public Object getCellValue(int col) {
    if (col == 0)
      return this;
    else
      return "";
  }

  @Override
  public boolean isLeafRow() {
    return true;
  }

  @Override
  public DataObject getSourceRow() {
    // The wrapped tile, not the row, is what this row reports as its data object.
    return bus;
  }
}

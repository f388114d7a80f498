/*
 * Leaf row of the function tree table that wraps an AiePartition. The partition's name is the
 * label, column 0 returns the row object itself, and any other column is an empty string.
 */
package app.aie.buffer.tree;

import app.connection.AiePartition;
import ui.data.prefs.DataObject;

class ChannelRow extends ViewRowBase {
  final FunctionTablePanel view;
  private AiePartition         channel;

  public ChannelRow(FunctionTablePanel parentView, AiePartition channel) {
    super(parentView);
    view = parentView;
    this.channel = channel;
  }

  @Override
  public String getLabel(boolean isMultiColumn) {
    return channel.getName();
  }

  @Override
  public Object getCellValue(int col) {
    if (col == 0)
      return this;
    else
      return "";
  }

  @Override
  public DataObject getSourceRow() {
    // The partition is exposed as the row's data object.
    return channel;
  }

  @Override
  public boolean isLeafRow() {
    return true;
  }
}

/*
 * Leaf row of the function tree table that wraps a Subgraph. It shows the subgraph's name, returns
 * itself in column 0 and leaves other columns blank.
 */
package app.aie.buffer.tree;

import app.connection.Subgraph;
import ui.data.prefs.DataObject;

class NetRow extends ViewRowBase {
  final FunctionTablePanel view;
  private Subgraph     net;

  public NetRow(FunctionTablePanel parentView, Subgraph net) {
    super(parentView);
    view = parentView;
    this.net = net;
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
  public String getLabel(boolean isMultiColumn) {
    return net.getName();
  }

  @Override
  public DataObject getSourceRow() {
    // The Subgraph is reported as the row's data object.
    return net;
  }
}

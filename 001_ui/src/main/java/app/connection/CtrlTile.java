/*
 * Places a control marker in the array view just under the stream rectangle of the same column and
 * row. The marker is a quarter of the stream's width wide and a tenth of the cell size high, set
 * in from the left on even rows and mirrored from the right on odd rows. Names read "Ctrl (col,
 * row)".
 */
package app.connection;

import java.awt.Rectangle;

import ui.aie.array.layout.ArrayLayout;
import ui.aie.array.layout.Tile;
import fpga.aie.ArrayElementType;
import ui.data.prefs.DataObject;
import ui.data.prefs.ObjectType;

public class CtrlTile implements Tile, DataObject {
  private int m_row;
  private int col;

  public CtrlTile(int col, int row) {
    super();
    this.m_row = row;
    this.col = col;
  }

  @Override
  public int getRow() {
    return this.m_row;
  }

  @Override
  public int getCol() {
    return this.col;
  }

  @Override
  public Rectangle computeBounds(ArrayLayout layout) {
    AieStream tile = new AieStream(col, m_row);
    Rectangle tbnds = tile.computeBounds(layout);
    // The marker starts the port gap below the stream rectangle's bottom.
    int dy = tbnds.y + tbnds.height + layout.getPortMinGap();
    int dx = tbnds.width / 4;
    int dh = layout.getCellSize() / 10;
    // Stream x=104, width 40 gives width 10: x=109 on even rows and 104+40-10-5=129 on odd rows.
    if (m_row%2 == 0) {
      return new Rectangle(tbnds.x + dx/2, dy, dx, dh);
    } else {
      int x = tbnds.x + tbnds.width - dx - dx/2;
      return new Rectangle(x, dy, dx, dh);
    }
  }

  @Override
  public String getLabel(Object ignore) {
    return this.getName();
  }

  @Override
  public ObjectType getBlockType() {
    return ArrayElementType.FRANK_AIE_CTRL_SITE;
  }

  @Override
  public String getTypeName() {
    return getBlockType().getName();
  }

  @Override
  public String getHtmlLabel(boolean forToolTip) {
    return "Ctrl: " + this.col + "," + this.m_row;
  }

  @Override
  public String getName() {
    return "Ctrl ("+this.col + ", " + this.m_row + ")";
  }
  
  @Override
  public boolean equals(Object obj) {
    return obj instanceof CtrlTile && ((CtrlTile)obj).col == this.col && ((CtrlTile)obj).m_row == this.m_row;
  }
  
  @Override
  public int hashCode() {
    return this.col;
  }

}

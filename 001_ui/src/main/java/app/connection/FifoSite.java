/*
 * Marks one FIFO position inside a tile's stream switch and gives the square it is drawn in. Two
 * sites are equal when column, row and id all match; the id picks the side of the switch the
 * square sits on.
 */
package app.connection;

import java.awt.Rectangle;

import ui.aie.array.layout.ArrayLayout;
import ui.aie.array.layout.Tile;
import fpga.aie.ArrayElementType;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataObjectType;

public class FifoSite implements Tile, DataObject {
  private int m_row;
  private int col;
  private int id;

  public FifoSite(int col, int m_row, int id) {
    this.m_row = m_row;
    this.col = col;
    this.id = id;
  }
  
  @Override public int getRow() { return m_row; }
  
  @Override public int getCol() { return col; }
  
  public int getId() { return id; }

  @Override
  public Rectangle computeBounds(ArrayLayout layout) {
    // The square's side is a fifth of the switch's height and it sits a quarter of the height
    // above the bottom. For a switch at (0,0) of 80x100, the side is 20, y is 75, and x is 70 for
    // id 1 or 10 for any other id.
    Rectangle rect = (new StreamSwitch(col, m_row)).computeBounds(layout);
    int w = rect.height / 5;
    int x = (id == 1) ?
            rect.x + rect.width - rect.width / 8 :
            rect.x + rect.width / 8;
    int y = rect.y + rect.height - rect.height / 4;
    Rectangle r = new Rectangle(x, y, w, w);
    return r;
  }
  
  @Override
  public String getLabel(Object locInfo) {
    return getName();
  }
  
  @Override
  public DataObjectType getBlockType() {
    return ArrayElementType.FRANK_AIE_FIFO_SITE;
  }

  @Override
  public String getTypeName() { return getBlockType().getName(); }
  
  @Override
  public String getHtmlLabel(boolean xx) {
    // A row of -1 leaves the row out of the label.
    if (m_row == -1) {
      String s = "Fifo" + id + ": " + col;
      return s;
    }
    else {
      String s = "Fifo" + id + ": " + col + "," + m_row;
      return s;
    }
  }
  
  @Override
  public String getName() {
    return "Ctrl (" + col + ", " + m_row + ")";
  }
  
  @Override
  public boolean equals(Object obj) {
    return (obj instanceof FifoSite) && ((FifoSite) obj).col == col && ((FifoSite) obj).m_row == m_row && ((FifoSite) obj).id == id;
  }
  
  /**
   * Hashes by column only, which equal sites always share.
   */
  @Override
  public int hashCode() { return col; }
}

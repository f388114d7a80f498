/*
 * Places a DMA bar in the array view under the memory banks at the same column and row. It runs
 * from bank 0's left edge to bank 3's left edge plus bank 0's width, one port gap below bank 0.
 * Names read "DMA (col, row)", and equality compares column and row.
 */
package app.connection;

import java.awt.Rectangle;

import ui.aie.array.layout.ArrayLayout;
import ui.aie.array.layout.Tile;
import fpga.aie.ArrayElementType;
import ui.data.prefs.DataObject;
import ui.data.prefs.ObjectType;

public class DmaTile implements Tile, DataObject {
  private int m_row;
  private int col;

  public DmaTile(int col, int row) {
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
    MemoryBankSite bnk0 = new MemoryBankSite(col, m_row, 0);
    Rectangle bnk0Bnds = bnk0.computeBounds(layout);
    MemoryBankSite bnk1 = new MemoryBankSite(col, m_row, 3);
    Rectangle bnk1Bnds = bnk1.computeBounds(layout);
    int dy = bnk0Bnds.y + bnk0Bnds.height + layout.getPortMinGap();
    // Bank 0's width becomes the bar's height.
    int dx = bnk0Bnds.width;
    
    // Bank 0 at x=10 with width 20 and bank 3 at x=70 give a bar 70+20-10=80 wide and 20 high.
    return new Rectangle(bnk0Bnds.x, dy, bnk1Bnds.x+bnk0Bnds.width - bnk0Bnds.x, dx);
  }

  @Override
  public String getLabel(Object ignore) {
    return this.getName();
  }

  @Override
  public ObjectType getBlockType() {
    return ArrayElementType.FRANK_AIE_DMA_SITE;
  }

  @Override
  public String getTypeName() {
    return getBlockType().getName();
  }

  @Override
  public String getHtmlLabel(boolean forToolTip) {
    return "DMA: " + this.col + "," + this.m_row;
  }

  @Override
  public String getName() {
    return "DMA ("+this.col + ", " + this.m_row + ")";
  }
  
  @Override
  public boolean equals(Object obj) {
    return obj instanceof DmaTile && ((DmaTile)obj).m_row == this.m_row && ((DmaTile)obj).col == this.col;
  }
  
  @Override
  public int hashCode() {
    return this.col;
  }

}

/*
 * Marks one memory bank of an array tile, identified by column, row and bank index, and computes
 * where it is drawn. The bounds start from the tile's rectangle, and the banks are laid out side
 * by side with sizes and gaps taken from the layout. Two sites are equal when column, row and bank
 * all match, so they can be used to look up banks in collections.
 */
package app.connection;

import java.awt.Rectangle;

import ui.aie.array.layout.ArrayLayout;
import ui.aie.array.layout.Tile;
import fpga.aie.ArrayElementType;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataObjectType;

public class MemoryBankSite implements Tile, DataObject {
  private int m_row;
  private int col;
  private int bank;
  
  public MemoryBankSite(int col, int m_row, int bank) {
    this.col = col;
    this.m_row = m_row;
    this.bank = bank;
  }
  
  @Override public int getRow() { return m_row; }
  
  @Override public int getCol() { return col; }
  
  /**
   * One tenth of the layout's cell size.
   */
  private int bankWidth(ArrayLayout layout) {
    return layout.getCellSize() / 10;
  }
  
  /**
   * Eight tenths of the layout's block size.
   */
  private int bankHeight(ArrayLayout layout) {
    return layout.getBlockSize() * 8 / 10;
  }
  
  private ArrayTile getSite() { return new ArrayTile(col, m_row); }
  
  @Override
  public Rectangle computeBounds(ArrayLayout layout) {
    Rectangle rect = getSite().computeBounds(layout);
    // Even rows place the banks from the right edge, odd rows from the left edge.
    if (m_row % 2 == 0) {
      int dx = (4 - bank) * bankWidth(layout) + layout.getMinGap() + (3 - bank) * layout.getPortMinGap();
      int x = rect.x + rect.width - dx;
      return new Rectangle(x, rect.y + layout.getMinGap(),
                           bankWidth(layout), bankHeight(layout));
    }
    else {
      int dx = layout.getMinGap() + bank * bankWidth(layout) + bank * layout.getPortMinGap();
      int x = rect.x + dx;
      return new Rectangle(x, rect.y + layout.getMinGap(),
                           bankWidth(layout), bankHeight(layout));
    }
  }
  
  @Override
  public boolean equals(Object obj) {
    return (obj instanceof MemoryBankSite) && ((MemoryBankSite) obj).col == col && ((MemoryBankSite) obj).m_row == m_row && ((MemoryBankSite) obj).bank == bank;
  }
  
  /**
   * Hashes by column only, which equal sites always share.
   */
  @Override
  public int hashCode() { return col; }
  
  @Override
  public String getLabel(Object locInfo) {
    return getName();
  }
  
  @Override
  public DataObjectType getBlockType() {
    return ArrayElementType.FRANK_AIE_MEMORY_BANK_SITE;
  }

  @Override
  public String getTypeName() { return getBlockType().getName(); }
  
  @Override
  public String getHtmlLabel(boolean xx) {
    return getName();
  }
  
  @Override
  public String getName() {
    return "Memory Bank" + bank + " :" + col + "," + m_row;
  }
}

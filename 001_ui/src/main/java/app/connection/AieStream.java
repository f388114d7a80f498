/*
 * Stands for a core's stream area in the array view: it keeps a column and row, and places its
 * rectangle inside the bounds of the core tile at the same place. Labels and names give the place
 * as "col:row"; equality compares column and row, and the hash uses the column alone, so equal
 * objects share a hash.
 */
package app.connection;

import java.awt.Rectangle;

import ui.aie.array.layout.ArrayLayout;
import ui.aie.array.layout.Tile;
import fpga.aie.ArrayElementType;
import ui.data.prefs.DataObject;
import ui.data.prefs.ObjectType;

public class AieStream implements Tile, DataObject {
  private int m_row;
  private int col;

  public AieStream(int col, int row) {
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

  private int computeWidth(ArrayLayout layout) {
    // Multiplies before dividing so integer rounding happens once: a cell size of 100 gives 40.
    return layout.getCellSize() * 4 / 10;
  }

  private int computeHeight(ArrayLayout layout) {
    // A block size of 50 gives 40.
    return layout.getBlockSize() * 8 / 10;
  }

  private ArrayTile getCoreBounds() {
    return new ArrayTile(this.col, this.m_row);
  }

  @Override
  public Rectangle computeBounds(ArrayLayout layout) {
    Rectangle coreBnds = this.getCoreBounds().computeBounds(layout);
    // Even rows sit at the core's top-left inner corner and odd rows at its top-right. Example:
    // core x=100, width=80, min gap 4, width 40 gives x=104 on even rows and 100+80-4-40=136 on
    // odd rows, with y at the core top plus 4.
    if (m_row%2 == 0) {
      return new Rectangle(coreBnds.x + layout.getMinGap(), coreBnds.y + layout.getMinGap(),
          this.computeWidth(layout), this.computeHeight(layout));
    } else {
      int x = coreBnds.x + coreBnds.width - layout.getMinGap() - this.computeWidth(layout);
      return new Rectangle(x, coreBnds.y + layout.getMinGap(),
          this.computeWidth(layout), this.computeHeight(layout));
    }
  }

  @Override
  public String getLabel(Object ignore) {
    return "" + this.col + ":" + this.m_row;
  }

  @Override
  public ObjectType getBlockType() {
    return ArrayElementType.FRANK_AIE_CORE_SITE;
  }

  @Override
  public String getTypeName() {
    return getBlockType().getName();
  }

  @Override
  public String getHtmlLabel(boolean forToolTip) {
    return "Core: " + this.col + "," + this.m_row;
  }

  @Override
  public String getName() {
    return ""+this.col + ":" + this.m_row;
  }
  
  @Override
  public boolean equals(Object obj) {
    return obj instanceof AieStream && ((AieStream)obj).m_row == this.m_row && ((AieStream)obj).col == this.col;
  }
  
  @Override
  public int hashCode() {
    return this.col;
  }

}

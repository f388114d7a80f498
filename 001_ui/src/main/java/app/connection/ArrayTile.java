/*
 * Models one array tile at a column and row and works out where it is drawn from the sizes an
 * ArrayLayout gives. computeBounds yields the tile's rectangle, and getLabelBounds places a label
 * strip inside it. getChildren builds fresh sub-elements at the same coordinates, with counts set
 * by the layout's channel and port counts. Equality and the name depend on column and row only.
 */
package app.connection;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;

import ui.aie.array.layout.ArrayLayout;
import ui.aie.array.layout.Tile;
import fpga.aie.ArrayElementType;
import ui.data.prefs.DataObject;
import ui.data.prefs.ElementKind;
import ui.utils.text.TextUtils2;

public class ArrayTile implements Tile, DataObject {

   private int m_row;
   private int col;

   private Rectangle bounds;
   private ArrayList<MemoryBankSite> items;
   private AieStream slot;

   public ArrayTile(int col, int row) {
      this.m_row = row;
      this.col = col;
   }
   @Override
   public int getRow() {
      return m_row;
   }
   @Override
   public int getCol() {
      return col;
   }
   
   @Override
   public Rectangle computeBounds(ArrayLayout layout) {
      // Columns run left to right, and rows are flipped so that row 0 sits at the bottom. For
      // example, with margin 10, gap 5, cell 40, block 60 and three rows, column 2 and row 0 give
      // x = 10+10+80 = 100, i = 2 and y = 10+120+10 = 140.
      int x = layout.getMargin() + col * layout.getGapSize() + col * layout.getCellSize();
      int i = (layout.getRowCount() - 1 - m_row);
      int y = layout.getMargin() + i * layout.getBlockSize() + i * layout.getGapSize();
      return new Rectangle(x, y, layout.getCellSize(), layout.getBlockSize());
   }
   
   public Rectangle getLabelBounds(ArrayLayout layout) {
      Rectangle r = computeBounds(layout);
      // The strip is two thirds of the minimum gap high, with a quarter of its height left below
      // it. With minGap 30 it is 20 high, shifted 1 right, and its top is at r.y + r.height - 25.
      int height = 2 * layout.getMinGap() / 3;
      return new Rectangle(r.x + layout.getMinGap() / 20, r.y + r.height - height - height/4, r.width, height);
   }

   public Collection<Tile> getChildren(ArrayLayout layout) {
      // New objects are built on each call, in a fixed order: stream, one memory bank per channel,
      // control, DMA, one FIFO per port, then the stream switch. That gives 4 + channels + ports
      // entries.
      ArrayList<Tile> children = new ArrayList<>();
      children.add(new AieStream(col, m_row));

      for (int i = 0; i < layout.getChannelCount(); i++) {
         children.add(new MemoryBankSite(col, m_row,i));
      }
      children.add(new CtrlTile(col, m_row));
      children.add(new DmaTile(col, m_row));
      for (int i = 0; i < layout.getPortCount(); i++) {
         children.add(new FifoSite(col, m_row,i));
      }
      children.add(new StreamSwitch(col, m_row));

      return children;
   }
   
   @Override
   public String getLabel(Object location) {
      return getName();
   }
   
   @Override
   public String getTypeName() {
      return getBlockType().getName();
   }

   @Override
   public String getHtmlLabel(boolean toHtml) {
      String label = "Tile: <b>" + getCol() + "," + getRow();
      return toHtml ? TextUtils2.toHtml(label) : label;
   }
   @Override
   public String getName() {
      return "Tile [" + col + "," + m_row + "]";
   }

   @Override
   public int hashCode() {
      // Only the column is hashed, which stays consistent with equals because equal tiles share a
      // column.
      return col;
   }

   @Override
   public boolean equals(Object obj) {
      // checking if the two objects 
      // pointed are equal
      return obj instanceof ArrayTile && ((ArrayTile)obj).m_row == m_row && ((ArrayTile)obj).col == col;
   }
   
   @Override
   public ElementKind getBlockType() {
      return ArrayElementType.FRANK_AIE_ARRAY_TILE;
   }

}

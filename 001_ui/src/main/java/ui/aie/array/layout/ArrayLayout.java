/*
 * Maps an ArrayModel onto a fixed integer drawing space and answers the geometry questions a view
 * of the array asks: where each tile, block, port, buffer and net is drawn, and what lies under a
 * point or inside a rectangle. Sizes derive from a 5000-unit cell and a 10000-unit block, and the
 * grid is one column and one row larger than the model reports, falling back to 50 columns and 8
 * rows when the model reports none. getBounds is the hub: block, port, buffer and net rectangles
 * are built from tile bounds and from each other, and getCenter and getRoutes build on it. The
 * point hit tests (findCellsAt, findHitItem, findItemAt, findEndpointAt) and the rectangle queries
 * (collectItems, findPartitionsIn) combine those rectangles and route segments. Visibility comes
 * from per-kind color keys in the global Preferences, so hits, routes and selections change as
 * soon as a preference changes.
 */
package ui.aie.array.layout;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.connection.AieBuffer;
import app.connection.AieNet;
import app.connection.AieStream;
import app.connection.ArrayModel;
import app.connection.ArrayTile;
import app.connection.BlockInstance;
import app.connection.BlockKind;
import app.connection.BufferEndpoint;
import app.connection.Connection;
import app.connection.CtrlTile;
import app.connection.Direction;
import app.connection.DmaTile;
import app.connection.FifoSite;
import app.connection.MemoryBankSite;
import app.connection.MemoryKind;
import app.connection.PortDirection;
import app.connection.ShimTile;
import app.connection.StreamSwitch;
import app.connection.TargetDomain;
import ui.data.prefs.DataObject;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.geom.RectUtils;

public class ArrayLayout
{
  /**
   * Queried on every call for instances, buffers, nets and used state; the layout keeps nothing
   * from it between calls.
   */
  private ArrayModel model;
  /**
   * Grid size in tiles, one more than the model reports (see the constructor); getWidth,
   * findCellsAt and collectItems measure against it.
   */
  private int columnCount;
  private int rowCount;
  /**
   * Number of memory channels scanned per tile, fixed at 4, so channels 0 to 3 are visited.
   */
  private int channelCount;
  private int portCount;
  private int spareCount;
  /**
   * Address range one memory bank stands for; buffer offsets and sizes scale by bank height /
   * cycleRange, and a buffer running past it is treated as wrapping (see findItemAt).
   */
  private int cycleRange;
  private int spareSlot;

  public ArrayLayout(ArrayModel model)
  {
    this.model = model;
    // A model with 6 columns gives 7 here; a count of zero or less falls back to 50 columns and 8
    // rows.
    this.columnCount = (model.getColumnCount() > 0 ? model.getColumnCount() + 1 : 50);
    this.rowCount = (model.getRowCount() > 0 ? model.getRowCount() + 1 : 8);
    this.cycleRange = 8192;
    this.channelCount = 4;
    this.portCount = 2;
  }

  public int getRowCount()
  {
    return this.rowCount;
  }

  public int getColumnCount()
  {
    return this.columnCount;
  }

  public int getChannelCount()
  {
    return this.channelCount;
  }

  public int getCycleRange()
  {
    return this.cycleRange;
  }

  public int getPortCount()
  {
    return this.portCount;
  }

  /**
   * Base unit: gaps, margins, port and pin sizes below are fractions of it (gap 500, min gap 100,
   * port 250, margin 5000).
   */
  public int getCellSize()
  {
    return 5000;
  }

  /**
   * Height unit for the rows: the icon is 1250 and the PL band 5000.
   */
  public int getBlockSize()
  {
    return 10000;
  }

  public int getIconSize()
  {
    return getBlockSize() / 8;
  }

  public int getGapSize()
  {
    return getCellSize() / 10;
  }

  public int getMinGap()
  {
    return getCellSize() / 50;
  }

  public int getPortGap()
  {
    return getCellSize() / 10;
  }

  public int getPortMinGap()
  {
    return getCellSize() / 50;
  }

  public int getMargin()
  {
    return getCellSize();
  }

  public int getBandHeight()
  {
    return getBlockSize() / 2;
  }

  public int getPortSize()
  {
    return getCellSize() / 20;
  }

  public int getPinSize()
  {
    return getCellSize() / 20;
  }

  /**
   * Right edge of the array tile in the last column plus one margin.
   */
  public int getWidth()
  {
    Rectangle r = new ArrayTile(this.columnCount - 1, 0).computeBounds(this);

    return r.x + r.width + getMargin();
  }

  /**
   * Example with 8 rows: 2*5000 + 8*10000 + 1250 + 9*500 + 5000 = 100750.
   */
  public int getTotalHeight()
  {
    return 2 * getMargin() + this.rowCount * getBlockSize() + getIconSize() + (this.rowCount + 1) * getGapSize() + getBandHeight();
  }

  /**
   * The PL band starts one gap below the last shim tile, at the left margin, and spans every
   * column with gaps between; for 50 columns it is 50*5000 + 49*500 = 274500 wide and 5000 high.
   */
  public Rectangle getBottomBounds()
  {
    Rectangle r = new ShimTile(getColumnCount() - 1).getBounds(this);

    return new Rectangle(getMargin(), r.y + r.height + getGapSize(), getCellSize() * getColumnCount() + getGapSize() * (getColumnCount() - 1), getBandHeight());
  }

  private Dimension getCoreSize()
  {
    return new Dimension(3000, 3000);
  }

  private Dimension getMemorySize()
  {
    return new Dimension(3000, 2000);
  }

  private Dimension getDmaSize()
  {
    return new Dimension(1000, 1500);
  }

  private Dimension getCtrlSize()
  {
    return new Dimension(100, 800);
  }

  private Dimension getSwitchSize()
  {
    return new Dimension(100, 100);
  }

  private Dimension getFifoSize()
  {
    return new Dimension(100, 100);
  }

  private Dimension getShimSize()
  {
    return new Dimension(2900, 1000);
  }
  /**
   * East, west and north return null at the grid edge. Any other direction is handled as south and
   * steps down one row whenever the row is at least -1.
   */
  public StreamSwitch getNeighbor(StreamSwitch s, Direction dir) {
    if (dir.equals(Direction.EAST))
      if (s.getCol() < getColumnCount() - 1)
        return new StreamSwitch(s.getCol() + 1, s.getRow());
      else
        return null;
    if (dir.equals(Direction.WEST))
      if (s.getCol() > 0)
        return new StreamSwitch(s.getCol() - 1, s.getRow());
      else
        return null;
    if (dir.equals(Direction.NORTH))
      if (s.getRow() < getRowCount() - 1)
        return new StreamSwitch(s.getCol(), s.getRow() + 1);
      else
        return null;

    if (s.getRow() >= -1) {
      return new StreamSwitch(s.getCol(), s.getRow() - 1);
    }
    else
      return null;
  }
  
  /**
   * Resolves a point to the tiles it touches: one tile or one of its child sites when inside a
   * tile, two tiles for a gap between them, three for a corner gap, or none.
   */
  public ArrayList<Tile> findCellsAt(Point pt)
  {
    ArrayList ret = new ArrayList();
    
    // The tile in the first column and the top screen row anchors the grid; cell indices are
    // offsets from its top-left corner.
    Rectangle r = new ArrayTile(0, this.rowCount - 1).computeBounds(this);
    
    // Points on or before the anchor's left or top edge give an empty list.
    if ((pt.x - r.x <= 0) || (pt.y - r.y <= 0))
    {
      return ret;
    }
    // Pitch is tile size plus one gap; a 5000-wide tile with the 500 gap gives a 5500 pitch, so an
    // x offset of 11000 is column 2. A point inside a gap counts toward the column to its left.
    int col = (pt.x - r.x) / (r.width + getGapSize());
    int row = (pt.y - r.y) / (r.height + getGapSize());

    // Past the last tile row or column the point is either in the PL band, which returns nothing
    // here, or in the shim row.
    if ((row >= this.rowCount) || (col >= this.columnCount))
    {
      if (isInBottomRegion(pt))
      {
        return ret;
      }

      ShimTile t = new ShimTile(col);
      Rectangle tileRect = t.getBounds(this);
      if (tileRect.contains(pt))
      {
        Tile hit = findHitItem((DataObject) t, pt);
        ret.add(hit != null ? hit : t);
      }
      else if (new Rectangle(tileRect.x + tileRect.width, tileRect.y, getGapSize(), tileRect.height).contains(pt))
      {
        // A point in the gap right of a shim tile reports the shims on both sides of it.
        ret.add(t);
        ret.add(new ShimTile(col + 1));
      }
    }
    else
    {
      // screen rows grow downwards, tile rows grow upwards
      row = this.rowCount - 1 - row;

      ArrayTile t = new ArrayTile(col, row);
      Rectangle tileRect = t.computeBounds(this);

      // Inside the tile, a visible child site under the point is preferred to the tile itself.
      if (tileRect.contains(pt))
      {
        Tile hit = findHitItem((DataObject) t, pt);
        ret.add(hit != null ? hit : t);
      }
      else
      {
        // t2 is the east neighbour; the gap to the right belongs to both tiles.
        ArrayTile t2 = new ArrayTile(col + 1, row);
        Rectangle gapRect = new Rectangle(tileRect.x + tileRect.width, tileRect.y, getGapSize(), tileRect.height);
        if (gapRect.contains(pt))
        {
          ret.add(t);
          ret.add(t2);
        }
        else
        {
          Object t1;
          // The tile below on screen: row 0 sits on the shim row, other rows on row - 1.
          if (row == 0)
            t1 = new ShimTile(col);
          else
          {
            t1 = new ArrayTile(col, row - 1);
          }
          Rectangle gapRect2 = new Rectangle(tileRect.x, tileRect.y + tileRect.height, tileRect.width, getGapSize());
          if (gapRect2.contains(pt))
          {
            ret.add(t);
            ret.add(t1);
          }
          else
          {
            // The corner gap below and right reports all three tiles, but only when col <
            // columnCount - 2; otherwise nothing is added.
            if ((col < this.columnCount - 2) && (new Rectangle(tileRect.x + tileRect.width, tileRect.y + tileRect.height, getGapSize(), getGapSize()).contains(pt)))
            {
              ret.add(t);
              ret.add(t2);
              ret.add(t1);
            }
          }
        }
      }
    }
    // Holds zero to three entries; a single entry may be a child site rather than a tile.
    return ret;
  }

  /**
   * Children of an array tile, or switch sites of a shim tile, are tested in the order their
   * collection yields them, and the first visible one containing pt wins. Any other target, or a
   * miss, gives null.
   */
  public Tile findHitItem(DataObject target, Point pt)
  {
    Collection tiles;
    if ((target instanceof ArrayTile))
    {
      tiles = ((ArrayTile)target).getChildren(this);
    }
    else if ((target instanceof ShimTile))
    {
      tiles = ((ShimTile)target).getSwitchSites(this);
    }
    else
    {
      return null;
    }

    Iterator iter = tiles.iterator();

    while (iter.hasNext())
    {
      Tile t = (Tile)iter.next();

      if ((!isVisible((DataObject) t)) || (!t.getBounds(this).contains(pt))) {
        continue;
      }
      return t;
    }

    return null;
  }

  /** The item drawn over the tiles at the point: an endpoint of the bottom region, or null. */
  public DataObject findTopItemAt(Point pt)
  {
    return findEndpointAt(pt);
  }

  /** The width of the drawn array, margins included (see getWidth). */
  public int getContentWidth()
  {
    return getWidth();
  }

  /**
   * Hit test for the PL band under the array; points outside getBottomBounds give null.
   */
  public DataObject findEndpointAt(Point pt)
  {
    if (!isInBottomRegion(pt))
    {
      return null;
    }
    Rectangle r = new ArrayTile(0, 0).computeBounds(this);
    // Keeps x but moves y to one unit below the top of the row-0 tile, so findCellsAt resolves the
    // column; a point over a column gap yields two tiles and the lookup stops with null.
    Point pt2 = new Point(pt.x, r.y + 1);

    ArrayList s = findCellsAt(pt2);
    if (s.size() != 1) {
      return null;
    }
    ArrayList blocks = this.model.getColumnInstances(((Tile)s.get(0)).getCol());

    if (blocks == null) {
      return null;
    }
    Iterator iter = blocks.iterator();

    while (iter.hasNext())
    {
      BlockInstance bi = (BlockInstance)iter.next();

      Rectangle r2 = getBounds(bi);

      if ((r2 == null) || (!r2.contains(pt))) {
        continue;
      }
      
      // Functions and blocks with several ports test their ports first; if no port is hit, or the
      // block has a single port, the block answers. Only the first block containing pt is
      // examined.
      if ((bi.getKind().equals(BlockKind.FUNCTION)) || (bi.getPortCount() > 1))
      {
        ArrayList ports = bi.getPorts();
        Iterator iter2 = ports.iterator();

        while (iter2.hasNext())
        {
          BufferEndpoint port = (BufferEndpoint)iter2.next();

          Rectangle r3 = getBounds(port);

          if (r3.contains(pt))
          {
            return port;
          }
        }
      }
      return bi;
    }

    return null;
  }

  /**
   * Finds the model item in one tile under pt, testing in this order: function instances with
   * their ports, buffers of each channel, wrapped buffer segments, DMA instances, then control
   * instances. The first visible hit is returned, so earlier groups shadow later ones.
   */
  public DataObject findItemAt(Tile t, Point pt) {
    if (((t instanceof AieStream)) || ((t instanceof ArrayTile)))
    {
      Iterator iter = this.model.getInstancesAt(t.getCol(), t.getRow()).iterator();

      while (iter.hasNext())
      {
        BlockInstance bi = (BlockInstance)iter.next();

        if ((!isVisible(bi)) || (!getBounds(bi).contains(pt)))
        {
          continue;
        }
        // Function ports are drawn inside their block, so a port under pt is preferred to its
        // owner.
        if (bi.getDescriptor().getKind().equals(BlockKind.FUNCTION))
        {
          ArrayList ports = bi.getPorts();
          Iterator iter2 = ports.iterator();

          while (iter2.hasNext())
          {
            BufferEndpoint port = (BufferEndpoint)iter2.next();
 
            Rectangle r = getBounds(port);

            if (r.contains(pt))
            {
              return port;
            }

          }

        }

        return bi;
      }
    }

    if (((t instanceof ArrayTile)) || ((t instanceof MemoryBankSite)))
    {
      // buffers running past the end of their bank are hit-tested on their wrapped segments afterwards
      ArrayList spanners = new ArrayList();

      for (int i = 0; i < this.channelCount; i++)
      {
        ArrayList endpoints = this.model.getBufferEndpoints(t.getCol(), t.getRow(), i);
        if (endpoints == null) {
          continue;
        }
        Iterator iter = endpoints.iterator();
        while (iter.hasNext())
        {
          AieBuffer endpoint = (AieBuffer)iter.next();

          if (!isVisible(endpoint))
          {
            continue;
          }
          if (getBounds(endpoint).contains(pt))
          {
            return endpoint;
          }
          // A buffer whose offset plus size passes cycleRange continues in another bank: offset
          // 8000 with size 400 ends at 8400 > 8192, so its wrapped part is tested after all direct
          // bounds.
          if (endpoint.getOffset().intValue() + endpoint.getSize().intValue() > getCycleRange())
          {
            spanners.add(endpoint);
          }
        }
      }

      Iterator iter = spanners.iterator();

      while (iter.hasNext())
      {
        AieBuffer endpoint = (AieBuffer)iter.next();

        Iterator iter2 = getSegmentBounds(endpoint).iterator();

        while (iter2.hasNext())
        {
          Rectangle r = (Rectangle)iter2.next();

          if (r.contains(pt))
          {
            return endpoint;
          }
        }
      }
    }

    if (((t instanceof ArrayTile)) || ((t instanceof DmaTile)))
    {
      ArrayList dmas = this.model.getDmaInstancesAt(t.getCol(), t.getRow());

      if (dmas != null)
      {
        Iterator iter = dmas.iterator();

        while (iter.hasNext())
        {
          BlockInstance bi = (BlockInstance)iter.next();

          if ((!isVisible(bi)) || (!getBounds(bi).contains(pt)))
          {
            continue;
          }
          return bi;
        }
      }
    }
    if ((((t instanceof ArrayTile)) || ((t instanceof CtrlTile))) && (this.model.getCtrlInstancesAt(t.getCol(), t.getRow()) != null))
    {
      Iterator iter = this.model.getCtrlInstancesAt(t.getCol(), t.getRow()).iterator();

      while (iter.hasNext())
      {
        BlockInstance bi = (BlockInstance)iter.next();

        if ((!isVisible(bi)) || (!getBounds(bi).contains(pt)))
        {
          continue;
        }
        return bi;
      }
    }

    return null;
  }

  /**
   * Returns each visible net, at most once, that has a route segment crossing r, considering only
   * nets through one of the given tiles, or shim nets when r's top-left corner lies in the strip
   * under the shim tiles or in the PL band.
   */
  public ArrayList<AieNet> findPartitionsIn(ArrayList<Tile> tiles, Rectangle r) {
    Iterator iter;
    ArrayList result = new ArrayList();

    ArrayList targetTiles = new ArrayList(tiles);

    boolean checkShim = (isInTopRow(new Point(r.x, r.y))) || (isInBottomRegion(new Point(r.x, r.y)));
    if ((!checkShim) && (targetTiles.size() == 0))
    {
      return result;
    }

    iter = this.model.getNets().entrySet().iterator();

    while (iter.hasNext())
    {
      Map.Entry e = (Map.Entry)iter.next();

      AieNet net = (AieNet)e.getValue();

      if (!isVisible(net))
      {
        continue;
      }
      // With no tiles given, the first shim net seeds ShimTile(0); that tile stays in targetTiles
      // for all later nets, so the list is no longer empty.
      if ((checkShim) && (targetTiles.size() == 0) && (net.isFromShim()))
      {
        targetTiles.add(new ShimTile(0));
      }

      Iterator iter2 = targetTiles.iterator();

      while (iter2.hasNext())
      {
        Tile t = (Tile)iter2.next();

        // A net is examined for a tile when, in the shim case, it starts from the shim, or
        // otherwise when it covers that tile.
        if (((!checkShim) || (!net.isFromShim())) && (!net.containsPoint(t.getCol(), t.getRow()))) {
          continue;
        }
        boolean found = false;

        // Routes are taken with all flags set, the same segments getBounds uses for a net.
        Iterator iter3 = getRoutes(net, true, true, true).iterator();

        while (iter3.hasNext())
        {
          Pair mr = (Pair)iter3.next();

          if (!r.intersectsLine(((Point)mr.first()).x, ((Point)mr.first()).y, ((Point)mr.second()).x, ((Point)mr.second()).y))
          {
            continue;
          }
          found = true;
          break;
        }

        if (!found)
        {
          continue;
        }
        result.add(net);

        break;
      }

    }

    return result;
  }

  /**
   * A strip one gap tall directly below ShimTile(0), as wide as the drawing minus both margins.
   */
  public boolean isInTopRow(Point pt)
  {
    Rectangle sw = new ShimTile(0).getBounds(this);
    Rectangle br = new Rectangle(sw.x, sw.y + sw.height, getWidth() - 2 * getMargin(), getGapSize());

    return br.contains(pt);
  }

  public boolean isInBottomRegion(Point pt)
  {
    Rectangle r = getBottomBounds();

    return r.contains(pt);
  }

  /**
   * Appends to items every net, array tile, block, port and buffer that r touches; the list is not
   * cleared first. The corners of r are clamped and turned into column and tile-row ranges, then
   * nets are matched by route segments, PL band blocks by bounds, and each covered array tile is
   * added with its contents that intersect r.
   */
  public void collectItems(Rectangle r, ArrayList<DataObject> items) {
    Iterator iter;
    ArrayList tiles;
    Rectangle r1 = new ArrayTile(0, this.rowCount - 1).computeBounds(this);

    Point pt1 = new Point(r.x, r.y);
    // The top-left corner is pulled onto the grid anchor; if that moves it past r's far edge, r
    // lies wholly left of or above the grid and nothing is collected.
    if (pt1.x < r1.x)
    {
      pt1.x = r1.x;
    }
    if (pt1.y < r1.y)
    {
      pt1.y = r1.y;
    }
    
    if ((pt1.x >= r.x + r.width) || (pt1.y >= r.y + r.height))
    {
      return;
    }

    Rectangle r2 = getBottomBounds();
    Point pt2 = new Point(r.x + r.width, r.y + r.height);
    // The bottom corner is limited to the last unit of the PL band.
    if (pt2.y > r2.y + r2.height)
    {
      pt2.y = (r2.y + r2.height - 1);
    }
    Rectangle r3 = new ArrayTile(0, this.rowCount - 1).computeBounds(this);

    int min_col = (pt1.x - r3.x) / (r3.width + getGapSize());
    int min_row = (pt1.y - r3.y) / (r3.height + getGapSize());

    // -1 marks a point below the tile rows
    if (min_row < this.rowCount)
    {
      // Flipping screen rows into tile rows makes the top corner give the highest tile row
      // (min_row) and the bottom corner the lowest (max_row).
      min_row = this.rowCount - 1 - min_row;
    }
    else
    {
      min_row = -1;
    }

    int max_col = (pt2.x - r3.x) / (r3.width + getGapSize());
    int max_row = (pt2.y - r3.y) / (r3.height + getGapSize());

    if (max_row < this.rowCount)
    {
      max_row = this.rowCount - 1 - max_row;
    }
    else
    {
      max_row = -1;
    }

    iter = this.model.getNets().entrySet().iterator();

    while (iter.hasNext())
    {
      Map.Entry e = (Map.Entry)iter.next();

      AieNet net = (AieNet)e.getValue();

      // intersectsRect is a coarse test on the tile range; the route segments then decide.
      if ((!isVisible(net)) || (!net.intersectsRect(min_col, min_row, max_col, max_row))) {
        continue;
      }
      Iterator iter2 = getRoutes(net, true, true, true).iterator();

      while (iter2.hasNext())
      {
        Pair mr = (Pair)iter2.next();

        if (!r.intersectsLine(((Point)mr.first()).x, ((Point)mr.first()).y, ((Point)mr.second()).x, ((Point)mr.second()).y))
        {
          continue;
        }
        items.add(net);

        break;
      }

    }

    // PL band blocks and their ports are collected only when a corner of r falls in the strip
    // below the shims or in the band itself.
    boolean includeBlocks = (isInTopRow(pt1)) || (isInTopRow(pt2)) || (isInBottomRegion(pt1)) || (isInBottomRegion(pt2));
    BufferEndpoint port;
    if (includeBlocks)
    {
      for (int col = min_col; col <= max_col; col++)
      {
        tiles = this.model.getColumnInstances(col);

        if (tiles == null)
        {
          continue;
        }
        iter = tiles.iterator();

        while (iter.hasNext())
        {
          BlockInstance bi = (BlockInstance)iter.next();

          if (!isVisible(bi))
          {
            continue;
          }
          if (getBounds(bi).intersects(r))
          {
            items.add(bi);
          }
          // Ports are tested even when their block misses r.
          Iterator iter2 = bi.getPorts().iterator();

          while (iter2.hasNext())
          {
            port = (BufferEndpoint)iter2.next();

            if (getBounds(port).intersects(r))
            {
              items.add(port);
            }
          }
        }
      }
    }

    // The whole selection lies below the tile rows, so no array tile is involved.
    if (min_row == -1)
    {
      return;
    }

    // A selection reaching below the tiles is cut at tile row 0.
    if (max_row == -1)
    {
      max_row = 0;
    }

    for (int col = min_col; col <= max_col; col++)
    {
      ArrayList candidates;
      Iterator iter2;
      for (int tileRow = max_row; tileRow <= min_row; tileRow++)
      {
        ArrayTile tile = new ArrayTile(col, tileRow);
        // Every tile in the range is added, even when r only touches a gap beside it.
        items.add(tile);

        candidates = new ArrayList();
        tiles = this.model.getFunctionInstancesAt(col, tileRow);
        if (tiles != null)
        {
          iter = tiles.iterator();

          while (iter.hasNext())
          {
            BlockInstance bi = (BlockInstance)iter.next();

            // Ports of functions that miss r are never candidates; control, DMA and buffer
            // candidates are tested whatever the functions do.
            if ((!isVisible(bi)) || (!getBounds(bi).intersects(r)))
            {
              continue;
            }
            items.add(bi);
            ArrayList ports = bi.getPorts();
            candidates.addAll(ports);
          }
        }

        tiles = this.model.getCtrlInstancesAt(col, tileRow);

        if (tiles != null)
        {
          candidates.addAll(tiles);
        }

        tiles = this.model.getDmaInstancesAt(col, tileRow);

        if (tiles != null)
        {
          candidates.addAll(tiles);
        }

        for (int c = 0; c < this.channelCount; c++)
        {
          ArrayList endpoints = this.model.getBufferEndpoints(col, tileRow, c);

          if (endpoints == null) {
            continue;
          }
          candidates.addAll(endpoints);
        }

        iter2 = candidates.iterator();

        while (iter2.hasNext())
        {
          DataObject dobj = (DataObject)iter2.next();

          if ((!isVisible(dobj)) || (!getBounds(dobj).intersects(r))) {
            continue;
          }

          items.add(dobj);
        }
      }
    }
  }

  /**
   * Returns the rectangle of an object in layout units, or null when it has no place here: a block
   * not present in the model, a packet split or merge, a DMA, control or buffer without a column,
   * or an unhandled type. Port, net and centre queries are computed from it.
   */
  public Rectangle getBounds(DataObject obj) {
    Rectangle r;
    Double total;
    Iterator iter;
    if ((obj instanceof BlockInstance))
    {
      BlockInstance bi = (BlockInstance)obj;

      if (!this.model.isPresent(bi))
      {
        return null;
      }

      BlockKind kind = bi.getDescriptor().getKind();

      // Any function with a column of 0 or more is placed in its core, whatever its domain.
      if ((bi.getColumn() != null) && (bi.getColumn().intValue() >= 0) && (BlockKind.FUNCTION.equals(kind)))
      {
        ArrayList functions = this.model.getFunctionInstancesAt(bi.getColumn(), bi.getRow());
        
        r = getBounds(new AieStream(bi.getColumn(), bi.getRow()));

        // weighted functions share the core height by their weights
        if ((bi.getWeight() != null) && (bi.getWeight().doubleValue() > 0.0D))
        {
          // The offset is the sum of weights listed before this function: weights 0.25 and 0.75 in
          // height 3000 put the second at r.y + 750 with height 2250.
          total = Double.valueOf(0.0D);
          iter = functions.iterator();

          while (iter.hasNext())
          {
            BlockInstance other = (BlockInstance)iter.next();

            if (other.equals(obj)) {
              break;
            }
            Double weight = other.getWeight();

            total = Double.valueOf(total.doubleValue() + weight.doubleValue());
          }
          
          return new Rectangle(r.x, r.y + (int)(total.doubleValue() * r.height), r.width, (int)(r.height * bi.getWeight().doubleValue()));
        }
        // Unweighted functions split the height evenly by list position: 3 functions in 3000 get
        // 1000 each, the third at r.y + 2000.
        int index = functions.indexOf(bi);

        return new Rectangle(r.x, r.y + index * (r.height / functions.size()), r.width, r.height / functions.size());
      }if (BlockKind.PKTCONTROL.equals(kind)) {
        if (bi.getColumn() == null)
        {
          return null;
        }
        ArrayList ctrls = this.model.getCtrlInstancesAt(bi.getColumn(), bi.getRow());
        
        r = getBounds(new CtrlTile(bi.getColumn(), bi.getRow()));
        int index = ctrls.indexOf(bi);

        int h = r.height / ctrls.size();

        return new Rectangle(r.x, r.y + index * h, r.width, h);
      }if ((BlockKind.PKTSPLIT.equals(kind)) || (BlockKind.PKTMERGE.equals(kind))) {
        return null;
      }
      // DMA instances stack evenly in their DMA tile, like control instances.
      if ((BlockKind.DMA.equals(kind)) && (bi.getColumn() != null))
      {
        ArrayList dmas = this.model.getDmaInstancesAt(bi.getColumn(), bi.getRow());
        
        r = getBounds(new DmaTile(bi.getColumn(), bi.getRow()));
        int index = dmas.indexOf(bi);

        int h = r.height / dmas.size();

        return new Rectangle(r.x, r.y + index * h, r.width, h);
      }if (((BlockKind.FUNCTION.equals(kind)) && (TargetDomain.PL.equals(bi.getDomain()))) || (BlockKind.PLIO.equals(kind)) || (BlockKind.GMIO.equals(kind)) || (BlockKind.FILE.equals(kind)))
      {
        // A FILE block whose first port is linked takes the bounds of the linked item.
        if (BlockKind.FILE.equals(kind))
        {
          BufferEndpoint port = bi.getPorts().iterator().next();

          if (port.hasLinkedItem())
          {
            return getBounds(port.getLinkedItem());
          }
        }if ((bi.getDescriptor().getKind().equals(BlockKind.PLIO)) && (bi.getPorts().size() == 2))
        {
          // a pass-through PLIO is drawn at the PL side it connects to
          iter = bi.getNeighborInstances().iterator();

          while (iter.hasNext())
          {
            BlockInstance other = (BlockInstance)iter.next();

            if (other.equals(bi))
            {
              continue;
            }
            if (!TargetDomain.AIE.equals(other.getDomain()))
            {
              bi = other;
            }
            if (TargetDomain.PL.equals(other.getDomain()))
            {
              bi = other;
              break;
            }
          }
        }

        // Blocks stack in the PL band, aligned with their column's bottom stream switch. With a
        // 5000 band and 4 blocks the gap stays 100 (5000/8 = 625 is larger), each block is (5000 -
        // 5*100)/4 = 1125 high, and block 1 starts at r.y + 200 + 1125 = r.y + 1325.
        int col = this.model.getColumnOf(bi);
        ArrayList blocks = this.model.getColumnInstances(this.model.getColumnOf(bi));

        r = getBottomBounds();
        Rectangle switchRect = new StreamSwitch(col, -1).getBounds(this);
        int getminGap = getMinGap();
        // With many blocks the gap shrinks: 30 blocks give 5000/60 = 83 < 100, so the gap becomes
        // 5000/120 = 41.
        if (getminGap > r.height / (blocks.size() * 2))
        {
          getminGap = r.height / (blocks.size() * 4);
        }

        int index = blocks.indexOf(bi);
        int h = (r.height - (blocks.size() + 1) * getminGap) / blocks.size();

        return new Rectangle(switchRect.x, r.y + (index + 1) * getminGap + h * index, switchRect.width, h);
      }
    }
    else if ((obj instanceof BufferEndpoint))
    {
      BufferEndpoint ep = (BufferEndpoint)obj;

      BlockKind kind = ep.getOwner().getDescriptor().getKind();

      // Ports of control and DMA blocks, and the only port of a PLIO or GMIO block, cover their
      // whole owner.
      if (kind.equals(BlockKind.PKTCONTROL))
      {
        return getBounds(ep.getOwner());
      }
      if (kind.equals(BlockKind.DMA))
      {
        return getBounds(ep.getOwner());
      }
      if (((kind.equals(BlockKind.PLIO)) || (kind.equals(BlockKind.GMIO))) && (ep.getOwner().getPorts().size() == 1))
      {
        return getBounds(ep.getOwner());
      }
      Rectangle blockRect = getBounds(ep.getOwner());

      if (blockRect == null)
      {
        return null;
      }
      ArrayList ports = ep.getOwner().getPorts();

      // Ports stack in slots inside the owner, port i in slot i + 1, so the first slot stays free.
      // For a 3000 by 1000 owner with 2 ports: gap max(5, 20) = 20, margin 150, slot (1000 - 80)/3
      // = 306, port 250, port 0 at y + 40 + 306 + 28 = y + 374.
      int gap = Math.max(5, blockRect.height / 50);
      int margin = blockRect.width / 20;

      int size = (blockRect.height - gap * (ports.size() + 2)) / (ports.size() + 1);

      int index = ports.indexOf(ep);

      // Blocks without a column cap the slot at a quarter of their width.
      if ((ep.getOwner().getColumn() == null) && (size > blockRect.width / 4))
      {
        size = blockRect.width / 4;
      }

      int portSize = size > getPortSize() ? getPortSize() : size;

      // Inputs sit at the left margin and outputs against the right one: x + 150 or x + 2600 in
      // the example above.
      int x = ep.getDescriptor().getDirection().equals(PortDirection.IN) ? blockRect.x + margin : blockRect.x + blockRect.width - margin - portSize;

      int y = blockRect.y + gap * (index + 2) + size * (index + 1);
      if (size > getPortSize())
      {
        y += (size - getPortSize()) / 2;
      }
      return new Rectangle(x, y, portSize, portSize);
    }
    else if ((obj instanceof AieBuffer))
    {
      AieBuffer ab = (AieBuffer)obj;

      if (ab.getColumn() != null)
      {
        // A buffer is a vertical span of its channel's bank, offset and size scaled by bank height
        // / cycleRange and clipped at the bank bottom. With height 2000, offset 4096 and size
        // 8192: y = r.y + 1000, h = 2000 cut to 1000; findItemAt tests the part past the bank
        // through getSegmentBounds.
        r = new MemoryBankSite(ab.getColumn(), ab.getRow(), ab.getChannel()).getBounds(this);

        int x = r.x;
        int y = r.y + ab.getOffset().intValue() * r.height / this.cycleRange;

        int h = ab.getSize().intValue() * r.height / this.cycleRange;

        h = Math.min(r.height - (y - r.y), h);

        return new Rectangle(x, y, r.width, h);
      }
    }
    else
    {
      // Tile-like objects answer from their own geometry.
      if ((obj instanceof AieStream))
      {
        return ((AieStream)obj).getBounds(this);
      }
      if ((obj instanceof CtrlTile))
      {
        return ((CtrlTile)obj).getBounds(this);
      }
      if ((obj instanceof DmaTile))
      {
        return ((DmaTile)obj).getBounds(this);
      }
      if ((obj instanceof Tile))
      {
        return ((Tile)obj).getBounds(this);
      }
      // A net's box is the union of the boxes spanned by all its route segments, or null when it
      // is not present or has no segments.
      if ((obj instanceof AieNet))
      {
        if (!this.model.isPresent(obj))
        {
          return null;
        }
        AieNet e = (AieNet)obj;

        Rectangle ret = null;

        iter = getRoutes(e, true, true, true).iterator();

        while (iter.hasNext())
        {
          Pair mr = (Pair)iter.next();

          if (ret == null)
          {
            ret = RectUtils.fromCorners((Point)mr.first(), (Point)mr.second());
          }
          else
          {
            ret = ret.union(RectUtils.fromCorners((Point)mr.first(), (Point)mr.second()));
          }
        }

        return ret;
      }
    }
    return null;
  }

  /**
   * For each target site pair of a wrapped buffer (a bank and a length), a rectangle from the
   * bank's top, its height scaled as in getBounds: length 208 in a 2000-high bank gives
   * 208*2000/8192 = 50.
   */
  public ArrayList<Rectangle> getSegmentBounds(AieBuffer ab) {
    ArrayList result = new ArrayList();

    Iterator iter = ab.getTargetSites(this).iterator();

    while (iter.hasNext())
    {
      Pair sl = (Pair)iter.next();

      Rectangle r = ((MemoryBankSite)sl.first()).getBounds(this);

      int x = r.x;
      int y = r.y;

      int h = ((Integer)sl.second()).intValue() * r.height / this.cycleRange;
      result.add(new Rectangle(x, y, r.width, h));
    }

    return result;
  }

  /**
   * Collects the label boxes of the net's window entries, or its parent's when subnet is set and a
   * parent exists; the HashSet merges equal boxes.
   */
  public Collection<Pair<Rectangle, String>> getPathSegments(AieNet net, boolean subnet)
  {
    HashSet result = new HashSet();

    Collection entries = net.getWindowEntries();

    if ((subnet) && (net.getParent() != null))
    {
      entries = net.getParent().getWindowEntries();
    }
    
    Iterator parts;
    for (parts = entries.iterator(); parts.hasNext(); )
    {
      Connection conn = (Connection)parts.next();

      result.addAll(conn.getLabelBoxes(this, this.model));
    }
    
    return result;
  }

  /**
   * Builds the line segments that draw a net, each a Pair of start and end in flow direction: the
   * wires of each window entry (the parent's when subnet is set), stubs joining them to ports,
   * buffers, control and PL blocks, and port-to-buffer links when add_buffers is set. add_local
   * keeps connections that stay within one tile.
   */
  public ArrayList<Pair<Point, Point>> getRoutes(AieNet net, boolean add_local, boolean subnet, boolean add_buffers)
  {
    Collection entries = net.getWindowEntries();

    if ((subnet) && (net.getParent() != null))
    {
      entries = net.getParent().getWindowEntries();
    }
    // The net's last entry is appended when missing so it is routed too; this adds to the
    // collection that getWindowEntries returned.
    if ((net.getLastEntry() != null) && (!entries.contains(net.getLastEntry())))
    {
      entries.add(net.getLastEntry());
    }
    ArrayList result = new ArrayList();

    if (add_buffers)
    {
      // a packet split net without own entries borrows the DMA connection next to its target buffer
      if ((entries.size() == 0) && (net.getSourceSite().getOwner().getKind().equals(BlockKind.PKTSPLIT)))
      {
        BlockInstance bi = net.getSourceSite().getOwner();

        Collection selected = net.getSelectedEntries();

        // Without own selected entries, the packet split uses those of the parent of the net on
        // its first input port, when that net has no window entries.
        if (selected.size() == 0)
        {
          BufferEndpoint source = bi.getInputPorts().iterator().next();

          AieNet subnet2 = source.getNets().iterator().next();

          if ((subnet2.getWindowEntries().size() == 0) && (subnet2.getParent() != null))
          {
            selected = subnet2.getParent().getSelectedEntries();
          }
        }
        AieBuffer safe_target = null;

        if (net.getTargetSite().getBuffers().size() > 0)
        {
          safe_target = net.getTargetSite().getBuffers().iterator().next();
        }

        // Only the first DMA-start connection in the same tile as the first target buffer is used,
        // and only while DMA instances are shown.
        if ((safe_target != null) && (safe_target.getColumn() != null))
        {
          Iterator iter = selected.iterator();

          while (iter.hasNext())
          {
            Connection g_conn = (Connection)iter.next();

            if (((g_conn.getStart() instanceof DmaTile)) && (isDmaInstanceEnabled()))
            {
              DmaTile dma = (DmaTile)g_conn.getStart();

              if ((safe_target.getColumn().equals(dma.getCol())) && (safe_target.getRow().equals(dma.getRow())))
              {
                entries.add(g_conn);

                break;
              }
            }

          }

        }

      }

      // When this preference is false, the loop below ends at once and no port-to-buffer links are
      // made.
      boolean show_port_to_buffer = Preferences.getInstance().getBoolean("FRANK_AIE_SHOW_PORT_TO_BUFFER_CONNECTION", true);

      Iterator iter = net.getSites().iterator();

      while (iter.hasNext())
      {
        BufferEndpoint ep = (BufferEndpoint)iter.next();

        if (!show_port_to_buffer) {
          break;
        }
        // Links are made only for function ports whose owner row is not -1, that have a peer and
        // are of MEM, RTP or LUT kind, and only while functions are shown.
        if ((!isFunctionEnabled()) || (!ep.getOwner().getDescriptor().getKind().equals(BlockKind.FUNCTION)) || ((ep.getOwner().getRow() != null) && (ep.getOwner().getRow().intValue() == -1)) || (ep.getPeer() == null) || ((!ep.getDescriptor().getKind().equals(MemoryKind.MEM)) && (!ep.getDescriptor().getKind().equals(MemoryKind.RTP)) && (!ep.getDescriptor().getKind().equals(MemoryKind.LUT))))
        {
          continue;
        }
        Point pt_a = getCenter(ep);

        Iterator iter2 = ep.getBuffers().iterator();

        while (iter2.hasNext())
        {
          AieBuffer b = (AieBuffer)iter2.next();

          if (!isVisible(b))
          {
            continue;
          }
          Point pt_b = getCenter(b);

          // An input port is fed from its buffer, so the segment runs buffer to port; outputs run
          // port to buffer.
          if (ep.getDescriptor().getDirection().equals(PortDirection.IN))
          {
            result.add(new Pair(pt_b, pt_a));
          }
          else
          {
            result.add(new Pair(pt_a, pt_b));
          }
        }
      }

    }

    if (entries.size() > 0)
    {
      Iterator iter = entries.iterator();

      while (iter.hasNext())
      {
        Connection conn = (Connection)iter.next();

        if ((!add_local) && (conn.isSameTile()))
        {
          continue;
        }
        // For a DMA, stream or control start, or a south-facing switch at row -1, the first wire's
        // far end is the attachment point, otherwise its near end; the stubs below hook onto it.
        boolean dest_is_endpoint = ((conn.getStart() instanceof DmaTile)) || ((conn.getStart() instanceof AieStream)) || ((conn.getStart() instanceof CtrlTile)) || (((conn.getStart() instanceof StreamSwitch)) && (conn.getStart().getRow() == -1) && (Direction.SOUTH.equals(conn.getStartDirection())));

        ArrayList route = conn.getWires(this, this.model);

        if (route.size() == 0)
        {
          continue;
        }

        Point endpoint = dest_is_endpoint ? (Point)((Pair)route.get(0)).second() : (Point)((Pair)route.get(0)).first();
        Point end_point;
        // Cascade nets get two stubs: source port centre to the first wire's start, and the end of
        // the last original wire (at size - 2 after the first stub) to the target port centre.
        if ((net.getSourceSite().getDescriptor().getKind().equals(MemoryKind.CASCADE)) && (isFunctionEnabled()))
        {
          end_point = getCenter(net.getSourceSite());
          route.add(new Pair(end_point, (Point)((Pair)route.get(0)).first()));

          end_point = getCenter(net.getTargetSite());
          route.add(new Pair((Point)((Pair)route.get(route.size() - 2)).second(), end_point));
        }

        // A control start always qualifies; a control end only while control instances are shown.
        if (((conn.getStart() instanceof CtrlTile)) || (((conn.getEnd() instanceof CtrlTile)) && (isCtrlInstanceEnabled())))
        {
          // The control tile is the start when the start is one, otherwise the end.
          CtrlTile ctrl = (CtrlTile)((conn.getStart() instanceof CtrlTile) ? conn.getStart() : conn.getEnd());

          BufferEndpoint target = net.getTargetSite();

          AieStream stream = target.getOwner().getLocation();

          // When the target's owner sits in the control tile's location, a stub drops from the
          // control tile's bottom edge at the port's x to the port centre.
          if ((stream != null) && (stream.getRow() == ctrl.getRow()) && (stream.getCol() == ctrl.getCol()))
          {
            end_point = getCenter(target);

            Rectangle cr = ctrl.getBounds(this);

            Point mid = new Point(end_point.x, cr.y + cr.height);

            route.add(new Pair(mid, end_point));
          }
        }

        // DMA segments link the DMA to each visible buffer in its own tile; they go straight into
        // result, not into route.
        if (((conn.getStart() instanceof DmaTile)) || ((conn.getEnd() instanceof DmaTile)))
        {
          DmaTile dma;
          boolean dma_at_start = conn.getStart() instanceof DmaTile;

          ArrayList asm_list = !dma_at_start ? net.getSourceSite().getBuffers() : net.getTargetSite().getBuffers();

          BufferEndpoint ovr_ep = dma_at_start ? net.getTargetSite() : net.getSourceSite();

          BlockKind ovr_kind = ovr_ep.getOwner().getKind();

          // For packet split or DMA owners, the buffers of the owner's first port are used
          // instead.
          if ((ovr_kind.equals(BlockKind.PKTSPLIT)) || (ovr_kind.equals(BlockKind.DMA)))
          {
            asm_list = ovr_ep.getOwner().getPorts().iterator().next().getBuffers();
          }

          if (asm_list != null)
          {
            dma = dma_at_start ? (DmaTile)conn.getStart() : (DmaTile)conn.getEnd();

            Iterator iter2 = asm_list.iterator();

            while (iter2.hasNext())
            {
              AieBuffer buf = (AieBuffer)iter2.next();

              if (!isVisible(buf))
              {
                continue;
              }
              Point b_pt = getCenter(buf);

              if ((b_pt == null) || (dma.getRow() != buf.getRow().intValue()) || (dma.getCol() != buf.getColumn().intValue()))
                continue;
              // DMA at start: attachment point to buffer; DMA at end: buffer to the first wire's
              // start.
              result.add(dma_at_start ? new Pair(endpoint, b_pt) : new Pair(b_pt, (Point)((Pair)route.get(0)).first()));
            }

          }

        }

        if (((conn.getStart() instanceof AieStream)) || ((conn.getEnd() instanceof AieStream)))
        {
          boolean at_start = conn.getStart() instanceof AieStream;

          AieStream as = at_start ? (AieStream)conn.getStart() : (AieStream)conn.getEnd();

          BufferEndpoint target_ep = at_start ? net.getTargetSite() : net.getSourceSite();

          AieStream tep = target_ep.getOwner().getLocation();

          // When the port on the other side belongs to a block placed in this core, a stub joins
          // the attachment point and that port's centre.
          if ((isFunctionEnabled()) && (tep != null) && (tep.getRow() == as.getRow()) && (tep.getCol() == as.getCol()))
          {
            Point ovr_pt = getCenter(target_ep);

            route.add(at_start ? new Pair(endpoint, ovr_pt) : new Pair(ovr_pt, endpoint));
          }
        }

        // connections leaving the array at the bottom are extended to their PLIO/GMIO block
        if ((((conn.getStart() instanceof StreamSwitch)) && (conn.getStart().getRow() == -1) && (Direction.SOUTH.equals(conn.getStartDirection()))) || (((conn.getEnd() instanceof StreamSwitch)) && (conn.getEnd().getRow() == -1) && (Direction.SOUTH.equals(conn.getEndDirection()))))
        {
          BufferEndpoint ep2a = dest_is_endpoint ? net.getTargetSite() : net.getSourceSite();

          // A packet merge feeding a PLIO, or a packet split fed by one, is looked through so the
          // line reaches the PLIO port itself.
          if ((dest_is_endpoint) && (ep2a.getOwner().getKind().equals(BlockKind.PKTMERGE)))
          {
            BufferEndpoint ep_out = ep2a.getOwner().getOutputPorts().iterator().next();

            if (ep_out.getNets().iterator().next().getTargetSite().getOwner().getKind().equals(BlockKind.PLIO)) {
              ep2a = ep_out.getNets().iterator().next().getTargetSite();
            }
          }
          else if ((!dest_is_endpoint) && (ep2a.getOwner().getKind().equals(BlockKind.PKTSPLIT)))
          {
            BufferEndpoint ep_out = ep2a.getOwner().getInputPorts().iterator().next();

            if (ep_out.getNets().iterator().next().getSourceSite().getOwner().getKind().equals(BlockKind.PLIO)) {
              ep2a = ep_out.getNets().iterator().next().getSourceSite();
            }
          }

          BlockKind kind = ep2a.getOwner().getDescriptor().getKind();

          Point ep2;
          if ((kind.equals(BlockKind.PLIO)) || (kind.equals(BlockKind.GMIO)))
          {
            ArrayList pos = ep2a.getOwner().getPorts();
            // A single-port PLIO or GMIO ends at its port; a two-port one ends at the far site of
            // the first net on its other port.
            if (pos.size() == 1)
            {
              ep2 = getCenter(ep2a);
            }
            else
            {
              BufferEndpoint epo = (BufferEndpoint)pos.get(((BufferEndpoint)pos.get(0)).equals(ep2a) ? 1 : 0);

              ArrayList epo_sites = epo.getNets().iterator().next().getSites();

              ep2 = getCenter((DataObject)epo_sites.get(((BufferEndpoint)epo_sites.get(0)).equals(epo) ? 1 : 0));
            }

            route.add(dest_is_endpoint ? new Pair(endpoint, ep2) : new Pair(ep2, endpoint));
          }
        }

        // The wires and their stubs enter the result together once all extensions are in.
        result.addAll(route);
      }
    }

    return result;
  }

  private ArrayList<Pair<Point, Point>> getMergeRoutes(AieNet eo) {
    ArrayList result = new ArrayList();

    BlockKind source_kind = eo.getSourceSite().getOwner().getKind();
    BlockKind target_kind = eo.getTargetSite().getOwner().getKind();

    if ((source_kind.equals(BlockKind.PKTMERGE)) && (!target_kind.equals(BlockKind.PKTSPLIT)) && (!target_kind.equals(BlockKind.PKTMERGE)))
    {
      Point out_pt = getCenter(eo.getTargetSite());

      Iterator iter = eo.getTargetSite().getOwner().getPorts().iterator();

      while (iter.hasNext())
      {
        BufferEndpoint iport_ep = (BufferEndpoint)iter.next();

        if ((iport_ep == eo.getSourceSite()) || (iport_ep.getNets().iterator().next().getSelectedEntries().size() != 1)) {
          continue;
        }
      }
    }
    return result;
  }

  /**
   * Only buffers and buffer endpoints have a centre here. Anything else returns null, and so does
   * a buffer or endpoint whose bounds are null.
   */
  public Point getCenter(DataObject obj)
  {
    if ((obj instanceof AieBuffer))
    {
      Rectangle r = getBounds(obj);

      if (r == null)
      {
        return null;
      }
      return new Point(r.x + r.width / 2, r.y + r.height / 2);
    }

    if ((obj instanceof BufferEndpoint))
    {
      BufferEndpoint ep = (BufferEndpoint)obj;

      Rectangle r = getBounds(obj);

      if (r == null)
      {
        return null;
      }
      return new Point(r.x + r.width / 2, r.y + r.height / 2);
    }

    return null;
  }

  /**
   * Used and unused cores have separate color keys, so each can be hidden on its own; the memory,
   * DMA, control, FIFO and switch checks below follow the same pattern.
   */
  public boolean isCoreEnabled(AieStream obj) {
    boolean used = this.model.isUsed(obj);

    return Preferences.getInstance().isEnabled(used ? ColorKey.AIE_ARRAY_USED_CORE : ColorKey.AIE_ARRAY_CORE);
  }

  public boolean isMemoryEnabled(MemoryBankSite obj) {
    boolean used = this.model.isUsed(obj);

    return Preferences.getInstance().isEnabled(used ? ColorKey.AIE_ARRAY_USED_MEMORY : ColorKey.AIE_ARRAY_MEMORY);
  }

  public boolean isDmaEnabled(DmaTile obj) {
    boolean used = this.model.isUsed(obj);

    return Preferences.getInstance().isEnabled(used ? ColorKey.AIE_ARRAY_USED_DMA : ColorKey.AIE_ARRAY_DMA);
  }

  public boolean isCtrlEnabled(CtrlTile obj) {
    boolean used = this.model.isUsed(obj);

    return Preferences.getInstance().isEnabled(used ? ColorKey.AIE_ARRAY_USED_CTRL : ColorKey.AIE_ARRAY_CTRL);
  }

  public boolean isFifoEnabled(FifoSite obj) {
    boolean used = this.model.isUsed(obj);

    return Preferences.getInstance().isEnabled(used ? ColorKey.AIE_ARRAY_USED_FIFO : ColorKey.AIE_ARRAY_FIFO);
  }

  public boolean isStreamSwitchEnabled(StreamSwitch obj) {
    boolean used = this.model.isUsed(obj);

    return Preferences.getInstance().isEnabled(used ? ColorKey.AIE_ARRAY_USED_STREAM_SWITCH : ColorKey.AIE_ARRAY_STREAM_SWITCH);
  }

  public boolean isFunctionEnabled()
  {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_FUNCTION);
  }

  public boolean isPlFunctionEnabled() {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_PL_FUNCTION);
  }

  public boolean isPlIoEnabled() {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_PL_IO);
  }

  public boolean isDmaInstanceEnabled() {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_DMA_INSTANCE);
  }

  public boolean isCtrlInstanceEnabled() {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_CTRL_INSTANCE);
  }

  public boolean isReservedBufferEnabled() {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_RESERVED_BUFFER);
  }

  public boolean isRtpBufferEnabled() {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_RTP_BUFFER);
  }

  public boolean isLutBufferEnabled() {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_LUT_BUFFER);
  }

  public boolean isBufferEnabled() {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_BUFFER);
  }

  public boolean isCascadeNetEnabled() {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_CASCADE_NET);
  }

  public boolean isBroadcastNetEnabled() {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_BROADCAST_NET);
  }

  public boolean isPacketNetEnabled()
  {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_PACKET_NET);
  }

  /**
   * Window nets also need the port-to-buffer preference that getRoutes reads.
   */
  public boolean isWindowNetEnabled() {
    return (Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_WINDOW_NET)) && (Preferences.getInstance().getBoolean("FRANK_AIE_SHOW_PORT_TO_BUFFER_CONNECTION", true));
  }

  public boolean isNetEnabled() {
    return Preferences.getInstance().isEnabled(ColorKey.AIE_ARRAY_NET);
  }

  /**
   * The PL uses its used key as soon as the model has any PL endpoint.
   */
  public boolean isPlEnabled() {
    boolean used = this.model.getPlEndpoints().size() > 0;

    return Preferences.getInstance().isEnabled(used ? ColorKey.AIE_ARRAY_USED_PL : ColorKey.AIE_ARRAY_PL);
  }

  /**
   * Maps each object to its preference: tile sites by used state, blocks and buffers by kind, nets
   * by kind and shape. Block kinds or domains without a rule here, such as a two-port PLIO, fall
   * through to true, as does any unlisted type.
   */
  public boolean isVisible(DataObject obj) {
    if ((obj instanceof AieStream))
    {
      return isCoreEnabled((AieStream)obj);
    }
    if ((obj instanceof MemoryBankSite))
    {
      return isMemoryEnabled((MemoryBankSite)obj);
    }
    if ((obj instanceof DmaTile))
    {
      return isDmaEnabled((DmaTile)obj);
    }
    if ((obj instanceof CtrlTile))
    {
      return isCtrlEnabled((CtrlTile)obj);
    }
    if ((obj instanceof FifoSite))
    {
      return isFifoEnabled((FifoSite)obj);
    }
    if ((obj instanceof StreamSwitch))
    {
      return isStreamSwitchEnabled((StreamSwitch)obj);
    }

    if ((obj instanceof BlockInstance))
    {
      BlockInstance inst = (BlockInstance)obj;

      if (inst.getKind().equals(BlockKind.FUNCTION))
      {
        if (inst.getDomain().equals(TargetDomain.AIE))
        {
          return isFunctionEnabled();
        }if (inst.getDomain().equals(TargetDomain.PL))
        {
          return isPlFunctionEnabled();
        }

      }
      else if ((((inst.getKind().equals(BlockKind.FILE)) || (inst.getKind().equals(BlockKind.PLIO)) || (inst.getKind().equals(BlockKind.GMIO))) && (inst.getPortCount() == 1)))
      {
        return isPlIoEnabled();
      }if (inst.getKind().equals(BlockKind.DMA))
      {
        return isDmaInstanceEnabled();
      }if (inst.getKind().equals(BlockKind.PKTCONTROL))
      {
        return isCtrlInstanceEnabled();
      }
    }
    else if ((obj instanceof AieBuffer))
    {
      AieBuffer ab = (AieBuffer)obj;

      // Reserved is checked before kind, so a reserved RTP buffer follows the reserved preference.
      if (ab.getReserved() != null)
      {
        return isReservedBufferEnabled();
      }if (ab.getKind().equals(MemoryKind.RTP))
      {
        return isRtpBufferEnabled();
      }if (ab.getKind().equals(MemoryKind.LUT))
      {
        return isLutBufferEnabled();
      }

      return isBufferEnabled();
    }
    else if ((obj instanceof AieNet))
    {
      AieNet net = (AieNet)obj;

      if (net.getKind().equals(MemoryKind.CASCADE))
      {
        return isCascadeNetEnabled();
      }
      if (net.getKind().equals(MemoryKind.PKTSTREAM))
      {
        return isPacketNetEnabled();
      }
      // Nets with a parent or more than two selected entries count as broadcast; of the rest, nets
      // with window entries use the general net key and the others the window net key.
      if ((net.getParent() != null) || (net.getSelectedEntries().size() > 2))
      {
        return isBroadcastNetEnabled();
      }
      if (net.getWindowEntries().size() > 0)
      {
        return isNetEnabled();
      }

      return isWindowNetEnabled();
    }

    return true;
  }
}

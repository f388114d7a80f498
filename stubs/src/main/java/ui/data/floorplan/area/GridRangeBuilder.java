package ui.data.floorplan.area;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the grid range builder objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class GridRangeBuilder extends NativeObject {

  public GridRangeBuilder(long handle) {
    super(handle);
  }

  public GridRangeBuilder() {
    this(DbObject.create("GridRangeBuilder").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "GridRangeBuilder");
  }

  /**
   * The grid ranges that the block covers on the device, as the pblock of the block describes
   * them (see PblockGridUtils.describeGrids).
   */
  public String build(ui.data.prefs.PhysicalBlock block, ui.data.Design design) {
    ui.data.floorplan.pblock.PblockGridUtils grids = new ui.data.floorplan.pblock.PblockGridUtils();
    return grids.describeGrids(new ui.data.prefs.PblockRect(block.getHandle()), design);
  }
}

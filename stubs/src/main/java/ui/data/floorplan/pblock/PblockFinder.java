package ui.data.floorplan.pblock;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Pblock;
import ui.data.prefs.PblockRect;
import ui.data.xgd.render.Region;

/**
 * Stand-in for the native design database: the pblock finder objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PblockFinder extends NativeObject {

  public PblockFinder(long handle) {
    super(handle);
  }

  public PblockFinder() {
    this(DbObject.create("PblockFinder").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PblockFinder");
  }

  public void findCandidates(Region region, PblockRect rect, Object found, Object object, Pblock pblock) {
    record().list("requests").add(DbObject.key("findCandidates", (region == null) ? 0L : region.getHandle(), (rect == null) ? 0L : rect.getHandle(), found, object, (pblock == null) ? 0L : pblock.getHandle()));
  }
}

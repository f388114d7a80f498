package ui.data.xgd.table.data.block;

import java.awt.Shape;
import java.io.File;
import java.io.InputStream;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.xgd.render.Drawing;
import ui.data.xgd.render.Region;
import ui.data.xgd.table.call.SortedTable;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.tree.TreeNode2;

/**
 * Stand-in for the native design database: the block loader objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BlockLoader extends NativeObject {

  public SortedTable[] callTables;
  /** The references of the blocks that the document's keys name, in key order; null before the keys are read. */
  public BlockRef[] keys;

  public BlockLoader(long handle) {
    super(handle);
  }

  public BlockLoader(Object object, File file, String xgdFilename) {
    this(DbObject.create("BlockLoader").handle());
    record().set("object", object);
    record().set("file", file);
    record().set("xgdFilename", xgdFilename);
  }

  /**
   * A loader of graphics data from a stream (see Drawing): the drawing is read at once, and the
   * document's renderer takes its size as the size of its content.
   */
  public BlockLoader(Object object, InputStream is) {
    this(DbObject.create("BlockLoader").handle());
    record().set("object", object);
    Drawing drawing = Drawing.read(is);
    record().set("drawing", drawing);
    if (object instanceof ui.data.xgd.WaveformData && ((ui.data.xgd.WaveformData) object).renderer != null) {
      ((ui.data.xgd.WaveformData) object).renderer.contentSize = drawing.getSize();
    }
  }

  /** The drawing that the loader read from its stream, or null for a loader of a file. */
  public Drawing getDrawing() {
    return record().getAs("drawing", Drawing.class);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BlockLoader");
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public void collectKeys(Object document, BlockLoader tableLoader, TreeNode2<PreferenceEntry<Integer, Integer, Short>> parent) {
    record().list("requests").add(DbObject.key("collectKeys", document, (tableLoader == null) ? 0L : tableLoader.getHandle(), parent));
  }

  public Block findBlock(Object document, Block block, Region region, int nodeId, int keyId, int number) {
    record().list("requests").add(DbObject.key("findBlock", document, (block == null) ? 0L : block.getHandle(), (region == null) ? 0L : region.getHandle(), nodeId, keyId, number));
    return new Block(record().memberHandle(DbObject.key("findBlock", document, (block == null) ? 0L : block.getHandle(), (region == null) ? 0L : region.getHandle(), nodeId, keyId, number)));
  }

  public Shape findShape(Object document, BlockLoader tableLoader, Region region, int number, int number2, int number3) {
    record().list("requests").add(DbObject.key("findShape", document, (tableLoader == null) ? 0L : tableLoader.getHandle(), (region == null) ? 0L : region.getHandle(), number, number2, number3));
    return record().getAs(DbObject.key("findShape", document, (tableLoader == null) ? 0L : tableLoader.getHandle(), (region == null) ? 0L : region.getHandle(), number, number2, number3), Shape.class);
  }

  public boolean hitTest(Object document, BlockLoader tableLoader, int number, int number2) {
    record().list("requests").add(DbObject.key("hitTest", document, (tableLoader == null) ? 0L : tableLoader.getHandle(), number, number2));
    return record().getBoolean(DbObject.key("hitTest", document, (tableLoader == null) ? 0L : tableLoader.getHandle(), number, number2));
  }

  public boolean hitsRegion(Object document, BlockLoader tableLoader, Region region, int number, int number2, int number3) {
    record().list("requests").add(DbObject.key("hitsRegion", document, (tableLoader == null) ? 0L : tableLoader.getHandle(), (region == null) ? 0L : region.getHandle(), number, number2, number3));
    return record().getBoolean(DbObject.key("hitsRegion", document, (tableLoader == null) ? 0L : tableLoader.getHandle(), (region == null) ? 0L : region.getHandle(), number, number2, number3));
  }

  public boolean isMovable(Object document, BlockLoader tableLoader, Region region, int number, int number2, int number3) {
    return record().getBoolean(DbObject.key("movable", document, (tableLoader == null) ? 0L : tableLoader.getHandle(), (region == null) ? 0L : region.getHandle(), number, number2, number3));
  }

  public void step(Object document, int number, int number2) {
    record().list("requests").add(DbObject.key("step", document, number, number2));
  }
}

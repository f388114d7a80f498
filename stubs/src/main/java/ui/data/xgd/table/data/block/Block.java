package ui.data.xgd.table.data.block;

import java.util.Collection;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.Connection;
import ui.data.xgd.table.call.SortedTable;

/**
 * Stand-in for the native design database: the block objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Block extends NativeObject {

  public SortedTable[] callTables;

  public Block(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Block");
  }

  public void detach(Object object) {
    record().list("requests").add(DbObject.key("detach", object));
  }

  public Collection getInstances() {
    return record().list("instances");
  }

  public Collection<? extends Connection> getInterfaces() {
    return record().list("interfaces").stream().filter(Long.class::isInstance).map(h -> new Connection((Long) h)).collect(Collectors.toList());
  }

  public boolean isHierarchical() {
    return record().getBoolean("hierarchical");
  }

  public boolean isRoot() {
    return record().getBoolean("root");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The blocks within this one (the list "blocks", handles). */
  public java.util.ArrayList<Block> getBlocks() {
    java.util.ArrayList<Block> blocks = new java.util.ArrayList<>();
    for (Object block : record().list("blocks")) {
      blocks.add(new Block(DbObject.asLong(block)));
    }
    return blocks;
  }

  /**
   * The shape of the block that the region hits, as the document's render of the block keeps it
   * ("shapeAt(region)"); null when the region hits none.
   */
  public java.awt.Shape findShape(Object document, Block block, ui.data.xgd.render.Region region, int nodeId, int keyId, int depth) {
    return record().getAs(DbObject.key("shapeAt", (region == null) ? 0L : region.getHandle()), java.awt.Shape.class);
  }
}

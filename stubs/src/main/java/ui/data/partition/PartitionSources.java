package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition sources objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionSources extends NativeObject {

  public PartitionSources(long handle) {
    super(handle);
  }

  public PartitionSources() {
    this(DbObject.create("PartitionSources").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionSources");
  }

  public int size() {
    return record().list("items").size();
  }

  /** The first source of the partition (of its list "items"); null when it has none. */
  public ui.data.design.BlockDesign first() {
    for (Object item : record().list("items")) {
      if (item instanceof ui.data.design.BlockDesign) {
        return (ui.data.design.BlockDesign) item;
      }
      if (item instanceof Number) {
        return new ui.data.design.DesignFile(((Number) item).longValue());
      }
    }
    return null;
  }

  /** The source at the index of the list "items". */
  public ui.data.design.BlockDesign get(int index) {
    Object item = record().list("items").get(index);
    if (item instanceof ui.data.design.BlockDesign) {
      return (ui.data.design.BlockDesign) item;
    }
    return new ui.data.design.DesignFile(DbObject.asLong(item));
  }

  public void add(ui.data.design.BlockDesign source) {
    record().list("items").add(source);
  }
}

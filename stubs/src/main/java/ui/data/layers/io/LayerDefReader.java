package ui.data.layers.io;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the layer def reader objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LayerDefReader extends NativeObject {

  public LayerDefReader(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LayerDefReader");
  }

  /** The layer definitions of the database, by file (see read). */
  private static final DbObject DEFINITIONS = DbObject.create("LayerDefinitions");

  /**
   * The layer definitions of the file: those the database holds for the file's path (the handles
   * of the list "layers(PATH)", BlockVariant objects). The stand-in has no reader of the file
   * format; a missing file, or one the database has no definitions for, gives none.
   */
  public static ui.data.xgd.table.data.node.BlockVariant[] read(java.io.File file, boolean validate) {
    java.util.List<Object> layers = DEFINITIONS.list(DbObject.key("layers", file.getPath()));
    ui.data.xgd.table.data.node.BlockVariant[] variants = new ui.data.xgd.table.data.node.BlockVariant[layers.size()];
    for (int i = 0; i < variants.length; i++) {
      variants[i] = new ui.data.xgd.table.data.node.BlockVariant(DbObject.asLong(layers.get(i)));
    }
    return variants;
  }
}

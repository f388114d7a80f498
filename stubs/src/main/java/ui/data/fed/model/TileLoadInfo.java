package ui.data.fed.model;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the tile load info objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TileLoadInfo extends NativeObject {

  public TileLoadInfo(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TileLoadInfo");
  }

  public LoadTerminal getTerminal() {
    return new LoadTerminal(record().memberHandle("terminal"));
  }

  public List<Integer> getWireIndices() {
    return record().list("wireIndices").stream().filter(Integer.class::isInstance).map(Integer.class::cast).collect(Collectors.toList());
  }
}

package ui.data.model.device;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the function stall list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FunctionStallList extends NativeObject {

  public FunctionStallList(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FunctionStallList");
  }

  public int getEntriesCount() {
    return record().list("entries").size();
  }

  public List<FunctionStall> getEntriesList() {
    return record().list("entries").stream().map(h -> new FunctionStall(DbObject.asLong(h))).collect(Collectors.toList());
  }

  public FunctionStall getEntry(int row) {
    return new FunctionStall(DbObject.asLong(record().list("entries").get(row)));
  }
}

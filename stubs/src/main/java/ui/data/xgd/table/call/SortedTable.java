package ui.data.xgd.table.call;

import java.util.Collection;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.xgd.table.data.block.BlockRef;

/**
 * Stand-in for the native design database: the sorted table objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SortedTable extends NativeObject {

  public SortedTable(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SortedTable");
  }

  public Collection<? extends BlockRef> getEntries() {
    return record().list("entries").stream().filter(Long.class::isInstance).map(h -> new BlockRef((Long) h)).collect(Collectors.toList());
  }
}

package ui.data.persist.table;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.utils.collections.pair.KeyValue;

/**
 * Stand-in for the native design database: the tag table objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TagTable extends NativeObject {

  public TagTable(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TagTable");
  }

  /** The entries of the table (its list "entries": key-value pairs or map entries), in their order. */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public List<KeyValue> getEntries() {
    List<KeyValue> entries = new ArrayList<>();
    for (Object entry : record().list("entries")) {
      if (entry instanceof KeyValue) {
        entries.add((KeyValue) entry);
      } else if (entry instanceof Map.Entry) {
        entries.add(new KeyValue(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue()));
      }
    }
    return entries;
  }
}

package ui.data.common.vectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a native vector of long values, which the program
 * fills or hands to a native call to fill (the list "items" of its database object).
 */
public class LongVector extends NativeObject {

  public LongVector(long handle) {
    super(handle);
  }

  public LongVector() {
    this(DbObject.create("LongVector").handle());
  }

  /** A new vector of the values, in order. */
  public LongVector(Collection<? extends Long> values) {
    this();
    record().list("items").addAll(values);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LongVector");
  }

  public void add(long value) {
    record().list("items").add(value);
  }

  public int size() {
    return record().list("items").size();
  }

  public long get(int index) {
    return toLong(record().list("items").get(index));
  }

  private static long toLong(Object item) {
    return DbObject.asLong(item);
  }

  /** The values, in order, in a new list. */
  public ArrayList<Long> toLongList() {
    ArrayList<Long> values = new ArrayList<>();
    for (Object item : record().list("items")) {
      values.add(toLong(item));
    }
    return values;
  }

  public List<Long> toList() {
    return toLongList();
  }
}

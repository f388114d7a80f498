package ui.data.common.vectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a native vector of int values, which the program
 * fills or hands to a native call to fill (the list "items" of its database object).
 */
public class IntVector extends NativeObject {

  public IntVector(long handle) {
    super(handle);
  }

  public IntVector() {
    this(DbObject.create("IntVector").handle());
  }

  /** A new vector of the values, in order. */
  public IntVector(Collection<? extends Integer> values) {
    this();
    record().list("items").addAll(values);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IntVector");
  }

  public void add(int value) {
    record().list("items").add(value);
  }

  public int size() {
    return record().list("items").size();
  }

  public int get(int index) {
    return toInteger(record().list("items").get(index));
  }

  private static int toInteger(Object item) {
    return DbObject.asInt(item);
  }

  /** The values, in order, in a new list. */
  public ArrayList<Integer> toIntList() {
    ArrayList<Integer> values = new ArrayList<>();
    for (Object item : record().list("items")) {
      values.add(toInteger(item));
    }
    return values;
  }

  public List<Integer> toList() {
    return toIntList();
  }
}

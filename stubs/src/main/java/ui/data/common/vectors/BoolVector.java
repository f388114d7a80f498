package ui.data.common.vectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a native vector of boolean values, which the program
 * fills or hands to a native call to fill (the list "items" of its database object).
 */
public class BoolVector extends NativeObject {

  public BoolVector(long handle) {
    super(handle);
  }

  public BoolVector() {
    this(DbObject.create("BoolVector").handle());
  }

  /** A new vector of the values, in order. */
  public BoolVector(Collection<? extends Boolean> values) {
    this();
    record().list("items").addAll(values);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoolVector");
  }

  public void add(boolean value) {
    record().list("items").add(value);
  }

  public int size() {
    return record().list("items").size();
  }

  public boolean get(int index) {
    return toBoolean(record().list("items").get(index));
  }

  private static boolean toBoolean(Object item) {
    return DbObject.asBoolean(item);
  }

  /** The values, in order, in a new list. */
  public ArrayList<Boolean> toBoolList() {
    ArrayList<Boolean> values = new ArrayList<>();
    for (Object item : record().list("items")) {
      values.add(toBoolean(item));
    }
    return values;
  }

  public List<Boolean> toList() {
    return toBoolList();
  }
}

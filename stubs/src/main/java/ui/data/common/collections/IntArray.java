package ui.data.common.collections;

import java.util.ArrayList;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the int array objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IntArray extends NativeObject {

  public IntArray(long handle) {
    super(handle);
  }

  public IntArray() {
    this(DbObject.create("IntArray").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IntArray");
  }

  public void add(int r) {
    record().list("items").add(r);
  }

  public void append(int value) {
    record().list("items").add(value);
  }

  public void clear() {
    record().list("items").clear();
  }

  public IntegerIterator getIterator() {
    return new IntegerIterator(record().createIterator("items"));
  }

  public IntegerIterator intIterator() {
    record().list("requests").add(DbObject.key("intIterator"));
    return new IntegerIterator(record().memberHandle("intIterator"));
  }

  public boolean isEmpty() {
    return record().list("items").isEmpty();
  }

  /** The ints of the array, in order. */
  public ArrayList<Integer> toList() {
    return new ArrayList<>(record().list("items").stream().filter(Integer.class::isInstance).map(Integer.class::cast).collect(Collectors.toList()));
  }
}

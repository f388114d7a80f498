package ui.data.common.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a list of numbers of the database (the edges of a
 * clock's waveform, the voltages of a bank). It keeps in Java what the program gives it and
 * answers from that: the numbers are its list "values", in order.
 */
public class Waveform extends NativeObject implements Iterable<Float> {

  public Waveform(long handle) {
    super(handle);
  }

  public Waveform(long waveformHandle, boolean owned) {
    this(waveformHandle);
  }

  /** A new, empty list. */
  public Waveform() {
    this(DbObject.create("Waveform").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Waveform");
  }

  public void add(double value) {
    record().list("values").add(value);
  }

  public int size() {
    return record().list("values").size();
  }

  /** The numbers, in order. */
  public List<Float> toList() {
    List<Float> values = new ArrayList<>();
    for (Object value : record().list("values")) {
      values.add((float) DbObject.asDouble(value));
    }
    return values;
  }

  @Override
  public Iterator<Float> iterator() {
    return toList().iterator();
  }

  /** A new iterator over the numbers (the times of the edges). */
  public WaveformIterator edgeIterator() {
    return new WaveformIterator(record().createIterator("values"));
  }
}

package ui.data.model.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data point objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataPoint extends NativeObject {

  public DataPoint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataPoint");
  }

  /** Whether the point holds a value: its own "value", or that of its y value. */
  public boolean hasValue() {
    return record().has("value") || (record().has("y") && getYValue().hasValue());
  }

  /** The x value of the point (its member "x", a value point). */
  public DataPoint getXValue() {
    return new DataPoint(record().memberHandle("x"));
  }

  /** The y value of the point (its member "y", a value point). */
  public DataPoint getYValue() {
    return new DataPoint(record().memberHandle("y"));
  }

  public float getValue() {
    return (float) record().getDouble("value");
  }
}

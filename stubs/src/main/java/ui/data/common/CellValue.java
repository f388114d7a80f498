package ui.data.common;

import ui.data.common.values.NumericValue;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the value of a cell of a report table of the database.
 * Its object keeps the text of the value ("raw"); the value is read as an integer or a decimal
 * number when the text is one.
 */
public class CellValue extends NativeObject implements NumericValue {

  public CellValue(long handle) {
    super(handle);
  }

  /** A new value of the text. */
  public CellValue(String raw) {
    this(DbObject.create("CellValue").handle());
    record().set("raw", raw);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellValue");
  }

  /** The text of the value. */
  public Object getRawValue() {
    return record().getString("raw");
  }

  /** The value as an integer; null when its text is not one. */
  public Integer getIntValue() {
    try {
      return Integer.valueOf(record().getString("raw").trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** The value as a decimal number; null when its text is not one. */
  public Float getFloatValue() {
    try {
      return Float.valueOf(record().getString("raw").trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  @Override
  public Number getNumber() {
    Integer i = getIntValue();
    return (i != null) ? i : getFloatValue();
  }

  @Override
  public String toString() {
    return record().getString("raw");
  }
}

package ui.data.timing.constraints.model.wizard;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the output delay constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class OutputDelayConstraint extends ui.data.timing.constraints.model.IoDelayConstraint {

  public OutputDelayConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "OutputDelayConstraint");
  }

  public long getId() {
    return record().memberHandle("id");
  }

  public int getIndex() {
    return record().getInt("index");
  }

  public String getMinValue() {
    return record().getString("minValue");
  }

  public String getMaxValue() {
    return record().getString("maxValue");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public boolean isInverted() {
    return record().getBoolean("inverted");
  }

  /**
   * A delay value as the constraint writes it: a number in ns with three decimals ("2" gives
   * "2.000"); a value that is no number is kept as typed (trimmed), and none gives "".
   */
  public String convert(String value) {
    if (value == null) {
      return "";
    }
    String text = value.trim();
    try {
      return new java.math.BigDecimal(text).setScale(3, java.math.RoundingMode.HALF_UP).toPlainString();
    } catch (NumberFormatException e) {
      return text;
    }
  }
}

package ui.data.timing.model.constraints.types;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataType;

/**
 * Stand-in for the native design database: the port constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PortConstraint extends ui.data.timing.clockconstr.Constraint {

  private static final DbObject STATE = DbObject.create("PortConstraint");

  public PortConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortConstraint");
  }

  public static String[] getPrimaryChoices() {
    return STATE.strings("primaryChoices").toArray(new String[0]);
  }

  public static String[] getSecondaryChoices() {
    return STATE.strings("secondaryChoices").toArray(new String[0]);
  }

  public DataType getDataType() {
    return record().has("dataType") ? record().getAs("dataType", DataType.class) : DataType.NONE;
  }

  /** The input max delay of the constraint; null while it is not set. */
  public Float getInputMax() {
    return record().has("inputMax") ? Float.valueOf((float) record().getDouble("inputMax")) : null;
  }

  /** The input min delay of the constraint; null while it is not set. */
  public Float getInputMin() {
    return record().has("inputMin") ? Float.valueOf((float) record().getDouble("inputMin")) : null;
  }

  /** The output max delay of the constraint; null while it is not set. */
  public Float getOutputMax() {
    return record().has("outputMax") ? Float.valueOf((float) record().getDouble("outputMax")) : null;
  }

  /** The output min delay of the constraint; null while it is not set. */
  public Float getOutputMin() {
    return record().has("outputMin") ? Float.valueOf((float) record().getDouble("outputMin")) : null;
  }

  public boolean isActive() {
    return record().getBoolean("active");
  }

  public boolean isConnected() {
    return record().getBoolean("connected");
  }

  public boolean isIgnored() {
    return record().getBoolean("ignored");
  }

  public boolean isInput() {
    return record().getBoolean("input");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }
}

package ui.data.timing.model.constraints.types;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataType;

/**
 * Stand-in for the native design database: the port constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PortConstraint extends NativeObject {

  private static final DbObject STATE = DbObject.create("PortConstraint");

  public PortConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortConstraint");
  }

  public static String[] getPrimaryChoices() {
    return STATE.strings("PrimaryChoices").toArray(new String[0]);
  }

  public static String[] getSecondaryChoices() {
    return STATE.strings("SecondaryChoices").toArray(new String[0]);
  }

  public DataType getDataType() {
    return record().has("DataType") ? record().getAs("DataType", DataType.class) : DataType.NONE;
  }

  public float getInputMax() {
    return (float) record().getDouble("InputMax");
  }

  public float getInputMin() {
    return (float) record().getDouble("InputMin");
  }

  public float getOutputMax() {
    return (float) record().getDouble("OutputMax");
  }

  public float getOutputMin() {
    return (float) record().getDouble("OutputMin");
  }

  public boolean isActive() {
    return record().getBoolean("Active");
  }

  public boolean isConnected() {
    return record().getBoolean("Connected");
  }

  public boolean isIgnored() {
    return record().getBoolean("Ignored");
  }

  public boolean isInput() {
    return record().getBoolean("Input");
  }

  public boolean isValid() {
    return record().getBoolean("Valid");
  }
}

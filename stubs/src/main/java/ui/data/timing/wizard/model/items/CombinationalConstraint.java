package ui.data.timing.wizard.model.items;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.timing.clockconstr.Constraint;

/**
 * Stand-in for the native design database: the combinational constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CombinationalConstraint extends ui.data.timing.clockconstr.Constraint {

  public CombinationalConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CombinationalConstraint");
  }

  public Constraint getCommand() {
    return new Constraint(record().memberHandle("command"));
  }

  public String getName() {
    return record().getString("name");
  }

  public float getVirtualClockPeriod() {
    return (float) record().getDouble("virtualClockPeriod");
  }

  public boolean setInputMaxDelay(Object value) {
    record().set("inputMaxDelay", value);
    return true;
  }

  public boolean setInputMinDelay(Object value) {
    record().set("inputMinDelay", value);
    return true;
  }

  public boolean setName(Object value) {
    record().set("name", value);
    return true;
  }

  public boolean setOutputMaxDelay(Object value) {
    record().set("outputMaxDelay", value);
    return true;
  }

  public boolean setOutputMinDelay(Object value) {
    record().set("outputMinDelay", value);
    return true;
  }

  public void setVirtualClockPeriod(float floatValue) {
    record().set("virtualClockPeriod", floatValue);
  }

  public void setVirtualClockPeriod(Float period) {
    record().set("virtualClockPeriod", period);
  }

  public void updateCommand(Float period) {
    record().list("requests").add(DbObject.key("updateCommand", period));
  }

  public String getInputPort() {
    return record().getString("inputPort");
  }

  public String getOutputPort() {
    return record().getString("outputPort");
  }

  public Float getInputMinDelay() {
    Object value = record().get("inputMinDelay");
    return (value == null || value.toString().isEmpty()) ? null : Float.valueOf(value.toString());
  }

  public Float getInputMaxDelay() {
    Object value = record().get("inputMaxDelay");
    return (value == null || value.toString().isEmpty()) ? null : Float.valueOf(value.toString());
  }

  public Float getOutputMinDelay() {
    Object value = record().get("outputMinDelay");
    return (value == null || value.toString().isEmpty()) ? null : Float.valueOf(value.toString());
  }

  public Float getOutputMaxDelay() {
    Object value = record().get("outputMaxDelay");
    return (value == null || value.toString().isEmpty()) ? null : Float.valueOf(value.toString());
  }
}

package ui.data.timing.clock.constr.constraints;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.timing.wizard.model.ConstraintChangeInfo;

/**
 * Stand-in for the native design database: an input or output delay that the timing constraints
 * wizard proposes for an interface of the design. It keeps in Java what the program gives it and
 * answers from that; a native object is a DbObject behind a handle of NativeObjectTable. Its
 * values: "interfaceName", "clockName", "input", "synchronous" (System or Source synchronous),
 * "alignment", "dataRate", "checked", "valid"; its delay parameters are the values of its member
 * "parameters", in the order of its list "parameterNames". A setter answers whether it changed
 * the value.
 */
public class DelayConstraint extends ui.data.timing.model.constraints.types.PortConstraint {

  public DelayConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DelayConstraint");
  }

  private boolean change(String key, String value) {
    String old = record().getString(key);
    String now = (value == null) ? "" : value;
    if (old.equals(now)) {
      return false;
    }
    record().set(key, now);
    return true;
  }

  public String getInterfaceName() {
    return record().getString("interfaceName");
  }

  public String getClockName() {
    return record().getString("clockName");
  }

  public boolean isInput() {
    return record().getBoolean("input");
  }

  public boolean isChecked() {
    return record().getBoolean("checked");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public String getSynchronous() {
    return record().getString("synchronous");
  }

  public boolean setSynchronous(String synchronous) {
    return change("synchronous", synchronous);
  }

  public String getDataRate() {
    return record().getString("dataRate");
  }

  public boolean setDataRate(String rate) {
    return change("dataRate", rate);
  }

  /** The alignment of the data to the clock that the delay has as an input of the kind of synchronous. */
  public String getInputAlignment(String synchronous) {
    return record().getString(DbObject.key("alignment", synchronous));
  }

  /** The alignment of the data to the clock that the delay has as an output of the kind of synchronous. */
  public String getOutputAlignment(String synchronous) {
    return record().getString(DbObject.key("alignment", synchronous));
  }

  /** Sets the alignment for the delay's present kind of synchronous. */
  public boolean setAlignment(String alignment) {
    return change(DbObject.key("alignment", getSynchronous()), alignment);
  }

  //======================================================================
  // Parameters
  //======================================================================
  public List<String> getParameterNames() {
    return new ArrayList<>(record().strings("parameterNames"));
  }

  public String getParameter(String name) {
    DbObject parameters = record().member("parameters");
    return (parameters != null && parameters.has(name)) ? parameters.getString(name) : null;
  }

  public boolean setParameter(String name, String value) {
    if (!record().strings("parameterNames").contains(name)) {
      record().list("parameterNames").add(name);
    }
    DbObject parameters = record().member("parameters");
    String old = parameters.has(name) ? parameters.getString(name) : null;
    if (value == null ? old == null : value.equals(old)) {
      return false;
    }
    parameters.set(name, value);
    return true;
  }

  /** Whether a parameter of the delay has no value. */
  public boolean hasUndefinedValues() {
    for (String name : getParameterNames()) {
      String value = getParameter(name);
      if (value == null || value.isEmpty()) {
        return true;
      }
    }
    return false;
  }

  /** What the delay holds now, to tell the listeners of a change what it was before. */
  public ConstraintChangeInfo getChangeInfo() {
    DbObject info = DbObject.create("ConstraintChangeInfo");
    info.set("constraint", getHandle());
    for (String name : getParameterNames()) {
      info.set(name, getParameter(name));
    }
    return new ConstraintChangeInfo(info.handle());
  }
}

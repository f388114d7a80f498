package ui.data.timing.constraints.model.wizard;

import java.util.Objects;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a primary clock that the timing constraints wizard
 * proposes (or that the user made in it). It keeps in Java what the program gives it and answers
 * from that; a native object is a DbObject behind a handle of NativeObjectTable. Its values:
 * "clockName", "id", "enabled", "period", "riseEdge", "fallEdge", "jitter" (in ns; a value not
 * given is null). A setter answers whether it changed the value.
 */
public class PrimaryClockConstraint extends ui.data.timing.clockconstr.Constraint {

  public PrimaryClockConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PrimaryClockConstraint");
  }

  private Float number(String key) {
    Object value = record().get(key);
    if (value instanceof Number) {
      return ((Number) value).floatValue();
    }
    return (value == null || value.toString().isEmpty()) ? null : Float.valueOf(value.toString());
  }

  private boolean change(String key, Object value) {
    if (Objects.equals(record().get(key), value)) {
      return false;
    }
    record().set(key, value);
    return true;
  }

  public String getClockName() {
    return record().getString("clockName");
  }

  public boolean setClockName(String name) {
    return change("clockName", name);
  }

  /** The id of the clock in the wizard: the one given, else its handle. */
  public long getId() {
    return record().has("id") ? record().getLong("id") : getHandle();
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public Float getPeriod() {
    return number("period");
  }

  public boolean setPeriod(Float period) {
    return change("period", period);
  }

  public Float getRiseEdge() {
    return number("riseEdge");
  }

  public boolean setRiseEdge(Float edge) {
    return change("riseEdge", edge);
  }

  public Float getFallEdge() {
    return number("fallEdge");
  }

  public boolean setFallEdge(Float edge) {
    return change("fallEdge", edge);
  }

  public Float getJitter() {
    return number("jitter");
  }

  public boolean setJitter(Float jitter) {
    return change("jitter", jitter);
  }
}

package ui.data.timing.constraints.model.wizard;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the constraint values objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConstraintValues extends NativeObject {

  public ConstraintValues(long handle) {
    super(handle);
  }

  /** The values that the pages of the wizard of the model set. */
  public ConstraintValues(ui.data.timing.clock.constr.constraints.ConstraintList model) {
    this(DbObject.at(model.getHandle(), "ConstraintList").memberHandle("values"));
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConstraintValues");
  }

  public String getClockName(long handle) {
    return record().getString(DbObject.key("clockName", handle));
  }

  public void setClockDefined(long id, boolean flag) {
    record().set(DbObject.key("clockDefined", id), flag);
  }

  public void setClockName(long id, String clockName) {
    record().set(DbObject.key("clockName", id), clockName);
  }

  /** Whether the constraint of the id is enabled (as set; a constraint not set is enabled). */
  public boolean getEnabled(long id) {
    String key = DbObject.key("enabled", id);
    return !record().has(key) || record().getBoolean(key);
  }

  public boolean getEnabled(long id, int index) {
    String key = DbObject.key("enabled", id, index);
    return !record().has(key) || record().getBoolean(key);
  }

  public void setMaxDelay(long id, int index, String maxValue) {
    record().set(DbObject.key("maxDelay", id, index), maxValue);
  }

  public String getMinDelay(long id, int index) {
    return record().getString(DbObject.key("minDelay", id, index));
  }

  public String getMaxDelay(long id, int index) {
    return record().getString(DbObject.key("maxDelay", id, index));
  }

  public void setEnabled(long id, boolean enabled) {
    record().set(DbObject.key("enabled", id), enabled);
  }

  public void setEnabled(long id, int index, boolean enabled) {
    record().set(DbObject.key("enabled", id, index), enabled);
  }

  public void setExclusive(long id, boolean flag) {
    record().set(DbObject.key("exclusive", id), flag);
  }

  public void setGroupEnabled(long id, boolean enabled) {
    record().set(DbObject.key("groupEnabled", id), enabled);
  }

  public void setInverted(long id, int index, boolean inverted) {
    record().set(DbObject.key("inverted", id, index), inverted);
  }

  public void setJitter(long id, Object jitter) {
    record().set(DbObject.key("jitter", id), jitter);
  }

  public void setMinDelay(long id, int index, String minValue) {
    record().set(DbObject.key("minDelay", id, index), minValue);
  }

  public void setPeriod(long id, Object period) {
    record().set(DbObject.key("period", id), period);
  }

  public void setWaveformFall(long id, Object fallEdge) {
    record().set(DbObject.key("waveformFall", id), fallEdge);
  }

  public void setWaveformRise(long id, Object riseEdge) {
    record().set(DbObject.key("waveformRise", id), riseEdge);
  }
}

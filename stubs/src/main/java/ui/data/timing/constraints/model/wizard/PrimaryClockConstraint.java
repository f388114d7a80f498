package ui.data.timing.constraints.model.wizard;

import java.util.Objects;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.timing.constraints.model.CommandType;

/**
 * Stand-in for the native design database: a primary clock that the timing constraints wizard
 * proposes (or that the user made in it). It keeps in Java what the program gives it and answers
 * from that; a native object is a DbObject behind a handle of NativeObjectTable. Its values:
 * "clockName", "id", "enabled", "period", "riseEdge", "fallEdge", "jitter" (in ns; a value not
 * given is null), and the "source" port that the clock enters by. A setter answers whether it
 * changed the value. Its command is the create_clock (and set_input_jitter) of its values.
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

  @Override
  public CommandType getCommandType() {
    return CommandType.CREATE_CLOCK;
  }

  @Override
  public String getCommandName() {
    return CommandType.CREATE_CLOCK.getName();
  }

  @Override
  public String getObjectType() {
    return "port";
  }

  /**
   * The Tcl command of the clock: create_clock of its period, name and (when given) waveform on its
   * source port, and set_input_jitter when it has a jitter; "" while it has no period.
   */
  @Override
  public String getCmdStr() {
    Float period = getPeriod();
    if (period == null || period <= 0) {
      return "";
    }
    String source = record().getString("source");
    String name = getClockName().isEmpty() ? source : getClockName();
    StringBuilder command = new StringBuilder("create_clock -period ").append(format(period));
    command.append(" -name ").append(name);
    if (getRiseEdge() != null && getFallEdge() != null) {
      command.append(" -waveform {").append(format(getRiseEdge())).append(' ').append(format(getFallEdge())).append('}');
    }
    command.append(" [get_ports {").append(source).append("}]");
    if (getJitter() != null && getJitter() > 0) {
      command.append("; set_input_jitter [get_clocks {").append(name).append("}] ").append(format(getJitter()));
    }
    return command.toString();
  }

  private static String format(float value) {
    return String.format(java.util.Locale.ROOT, "%.3f", value);
  }

  public Float getJitter() {
    return number("jitter");
  }

  public boolean setJitter(Float jitter) {
    return change("jitter", jitter);
  }
}

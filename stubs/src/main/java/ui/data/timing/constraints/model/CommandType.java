package ui.data.timing.constraints.model;

/**
 * Stand-in for the native design database: the command type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum CommandType implements ConstraintEntry {

  CREATE_CLOCK,
  CREATE_GENERATED_CLOCK,
  GROUP_PATH,
  SET_BUS_SKEW,
  SET_CASE_ANALYSIS,
  SET_CLOCK_LATENCY,
  SET_CLOCK_SENSE,
  SET_CLOCK_UNCERTAINTY,
  SET_DATA_CHECK,
  SET_DISABLE_TIMING,
  SET_EXTERNAL_DELAY,
  SET_FALSE_PATH,
  SET_INPUT_DELAY,
  SET_INPUT_JITTER,
  SET_MAX_DELAY,
  SET_MAX_TIME_BORROW,
  SET_MIN_DELAY,
  SET_MULTICYCLE_PATH,
  SET_OUTPUT_DELAY,
  SET_SYSTEM_JITTER,
  SET_CLOCK_GROUPS,
  RENAME_AUTO_DERIVED_CLOCK,
  SET_PROPAGATED_CLOCK,
  SET_MAX_FANOUT,
  UNSUPPORTED;

  /** The Tcl command: the name in lower case (create_clock, set_input_delay, ...). */
  @Override
  public String getName() {
    return name().toLowerCase();
  }

  /** The code of the command that the native constraint model takes. */
  public int getId() {
    return ordinal();
  }

  /** The icon of a constraint of the command. */
  public ui.icons.IconSet getIcon() {
    return this == UNSUPPORTED ? ui.icons.IconSet.INFO_FILE : ui.icons.IconSet.TIMING_CONSTRAINT;
  }

  public static CommandType forName(String commandName) {
    for (CommandType value : values()) {
      if (value.name().equalsIgnoreCase(commandName)) {
        return value;
      }
    }
    return null;
  }
}

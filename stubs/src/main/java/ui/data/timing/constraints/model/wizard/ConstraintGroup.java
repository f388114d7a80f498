package ui.data.timing.constraints.model.wizard;

/**
 * Stand-in for the native design database: the constraint group objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum ConstraintGroup {

  OUTPUT_DELAYS,
  PHYSICALLY_EXCLUSIVE_CLOCK_GROUPS,
  PRIMARY_CLOCKS;
}

package ui.data.constr;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module sconstr_i. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class sconstr_i {

  private static final DbObject MODULE = DbObject.create("sconstr_i");

  /**
   * The Tcl command that gives an automatically derived clock its name: create_generated_clock
   * with the name, the master clock, the options and the source clocks, each only when given.
   */
  public static String SdcCreateGeneratedClockRename_writeStr(String clockName, boolean autoRename, String masterClock, String sourceClocks, String options) {
    StringBuilder command = new StringBuilder("create_generated_clock");
    if (clockName != null && !clockName.isEmpty()) {
      command.append(" -name ").append(clockName);
    }
    if (masterClock != null && !masterClock.isEmpty()) {
      command.append(" -master_clock ").append(masterClock);
    }
    if (options != null && !options.isEmpty()) {
      command.append(' ').append(options);
    }
    if (sourceClocks != null && !sourceClocks.isEmpty()) {
      command.append(' ').append(sourceClocks);
    }
    return command.toString();
  }

  /** A new constraint object of the database, for a constraint that the editor makes. */
  public static long new_SdcConstraint() {
    return DbObject.create("SdcConstraint").handle();
  }
}

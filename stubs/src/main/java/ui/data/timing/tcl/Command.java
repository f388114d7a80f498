package ui.data.timing.tcl;

import ui.data.containers.DbObject;
import ui.data.timing.clockconstr.Constraint;

/**
 * Stand-in for the native design database: a Tcl command of the timing constraints (a constraint
 * as the command that makes it), as the preview list of the constraints wizard shows it. Its text
 * is the command string that the database object behind its handle holds.
 */
public class Command extends Constraint {

  public Command(long handle) {
    super(handle);
  }

  /** A new command of the database with the text. */
  public Command(String commandText) {
    this(DbObject.create("Constraint").handle());
    record().set("cmdStr", commandText);
  }

  @Override
  public String toString() {
    return getCmdStr();
  }
}

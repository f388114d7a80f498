package ui.frmwork.tclshell;

/**
 * Stand-in for the native design database: a family of commands of the host's Tcl shell (the Tcl
 * language, the project and its file sets, runs, reports, ...). A family registers its commands
 * with the shell; the families that the shell holds are listed in Families.
 */
public interface CommandFamily {

  void register(TclShell shell);
}

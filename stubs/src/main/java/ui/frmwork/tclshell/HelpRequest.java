package ui.frmwork.tclshell;

/**
 * Stand-in for the native design database: a command of the host's Tcl shell called with -help.
 * It does not run; its result is its usage.
 */
public class HelpRequest extends TclException {

  private static final long serialVersionUID = 1L;

  public HelpRequest(String usage) {
    super(OK, usage);
  }
}

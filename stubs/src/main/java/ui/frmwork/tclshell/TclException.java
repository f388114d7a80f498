package ui.frmwork.tclshell;

/**
 * Stand-in for the native design database: a Tcl command that did not complete normally in the
 * host's Tcl shell. Its code is Tcl's: an error, or the return, break and continue that end a
 * procedure or a loop early; its message is the Tcl result that goes with it.
 */
public class TclException extends Exception {

  private static final long serialVersionUID = 1L;

  /** The completion codes of Tcl. */
  public static final int OK = 0;
  public static final int ERROR = 1;
  public static final int RETURN = 2;
  public static final int BREAK = 3;
  public static final int CONTINUE = 4;

  private final int code;

  /** An error with the message as its result. */
  public TclException(String message) {
    this(ERROR, message);
  }

  public TclException(int code, String message) {
    super(message, null, false, false);
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  /** The error of a command called with the wrong number of arguments: its usage. */
  public static TclException wrongArgs(String usage) {
    return new TclException("wrong # args: should be \"" + usage + "\"");
  }
}

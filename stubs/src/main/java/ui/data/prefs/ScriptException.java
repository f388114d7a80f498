package ui.data.prefs;

/**
 * Stand-in for the native design database: the script exception objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ScriptException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public ScriptException() {
  }

  public ScriptException(String message) {
    super(message);
  }
}

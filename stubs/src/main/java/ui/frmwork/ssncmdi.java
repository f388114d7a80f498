package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module ssncmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ssncmdi {

  private static final DbObject MODULE = DbObject.create("ssncmdi");

  /** The event of cleared noise results (ConfigEventType's code). */
  private static final int SSN_RESULTS_REMOVED = 1157;

  /**
   * Clears the noise results at the handle: the design no longer has them, and the program hears of
   * it (SSN_RESULTS_REMOVED about the design, before and after).
   */
  public static void HTCSSNCommands_clearSSNWithoutEcho(long self) {
    DbObject design = ui.data.ssn.SsnAnalysis.forget(DbObject.of(self));
    if (design != null) {
      ui.data.containers.JavaSide.fire(SSN_RESULTS_REMOVED, design.handle(), false, self);
      ui.data.containers.JavaSide.fire(SSN_RESULTS_REMOVED, design.handle(), true, self);
    }
  }

  public static void HTCSSNCommands_runSSN(String ssnFile, String options, boolean failOnFileError, String ssnLogFile, boolean clear) {
    MODULE.member("HTCSSNCommands").list("requests").add(DbObject.key("runSSN", ssnFile, options, failOnFileError, ssnLogFile, clear));
  }

  public static void HTCSSNCommands_runSSNWithoutEcho(String ssnFile, String options, String ssnLogFile, boolean clear) {
    MODULE.member("HTCSSNCommands").list("requests").add(DbObject.key("runSSNWithoutEcho", ssnFile, options, ssnLogFile, clear));
  }
}

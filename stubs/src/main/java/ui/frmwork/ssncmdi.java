package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module ssncmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ssncmdi {

  private static final DbObject MODULE = DbObject.create("ssncmdi");

  public static void HTCSSNCommands_clearSSNWithoutEcho(long self) {
    DbObject.at(self, "HTCSSNCommands").list("SSNWithoutEcho").clear();
  }

  public static void HTCSSNCommands_runSSN(String ssnFile, String options, boolean failOnFileError, String ssnLogFile, boolean clear) {
    MODULE.member("HTCSSNCommands").list("requests").add(DbObject.key("runSSN", ssnFile, options, failOnFileError, ssnLogFile, clear));
  }

  public static void HTCSSNCommands_runSSNWithoutEcho(String ssnFile, String options, String ssnLogFile, boolean clear) {
    MODULE.member("HTCSSNCommands").list("requests").add(DbObject.key("runSSNWithoutEcho", ssnFile, options, ssnLogFile, clear));
  }
}

package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module sitecmds. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class sitecmds {

  private static final DbObject MODULE = DbObject.create("sitecmds");

  public static void HTCSiteCommands_setBelProhibit(long self, boolean enable) {
    DbObject.at(self, "HTCSiteCommands").set("belProhibit", enable);
  }

  public static void HTCSiteCommands_setProhibit(long self, boolean enable) {
    DbObject.at(self, "HTCSiteCommands").set("prohibit", enable);
  }

  public static void HTCSiteCommands_setUserColumn(long self, String column, String message) {
    DbObject.at(self, "HTCSiteCommands").set(DbObject.key("userColumn", column), message);
  }
}

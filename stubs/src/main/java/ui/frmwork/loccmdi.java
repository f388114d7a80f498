package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module loccmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class loccmdi {

  private static final DbObject MODULE = DbObject.create("loccmdi");

  public static void HTCLocPlaceHelper_autoPlaceAllPorts(boolean pinAware, boolean bankVoltageAware) {
    MODULE.member("HTCLocPlaceHelper").list("requests").add(DbObject.key("autoPlaceAllPorts", pinAware, bankVoltageAware));
  }

  public static void HTCLocPlaceHelper_unloadUcfFile(String file) {
    MODULE.member("HTCLocPlaceHelper").list("requests").add(DbObject.key("unloadUcfFile", file));
  }
}

package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module propertyi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class propertyi {

  private static final DbObject MODULE = DbObject.create("propertyi");

  public static void setInternalVrefs(long cPtr, float voltage) {
    MODULE.set(DbObject.key("internalVrefs", cPtr), voltage);
  }

  public static void setVccoSenseModes(long cPtr, String senseMode) {
    MODULE.set(DbObject.key("vccoSenseModes", cPtr), senseMode);
  }
}

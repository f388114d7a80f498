package ui.data.mig7series;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module mig7constantsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class mig7constantsi {

  private static final DbObject MODULE = DbObject.create("mig7constantsi");

  public static int get_DCIDATA_DESCLABEL() {
    return DbObject.constant("DCIDATA_DESCLABEL");
  }

  public static int get_READDCI_GROUPBOX() {
    return DbObject.constant("READDCI_GROUPBOX");
  }
}

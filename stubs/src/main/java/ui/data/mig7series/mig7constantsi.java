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

  //======================================================================
  // Names of the controls of the memory controller's clock options page
  //======================================================================
  public static String get_CLOCKSELECTION_COMBOBOX() {
    return "CLOCKSELECTION_COMBOBOX";
  }

  public static String get_REFCLOCK_SELECTION_COMBOBOX() {
    return "REFCLOCK_SELECTION_COMBOBOX";
  }

  public static String get_SYSRESET_POLARITYSELECTION_COMBOBOX() {
    return "SYSRESET_POLARITYSELECTION_COMBOBOX";
  }

  public static String get_DEBUGEN_COMBOBOX() {
    return "DEBUGEN_COMBOBOX";
  }

  public static String get_DATADEPTH_EN_COMBOBOX() {
    return "DATADEPTH_EN_COMBOBOX";
  }

  public static String get_INTERNALVREF_CHECKBOX() {
    return "INTERNALVREF_CHECKBOX";
  }

  public static String get_LOWPOWER_COMBOBOX() {
    return "LOWPOWER_COMBOBOX";
  }

  public static String get_XADC_COMBOBOX() {
    return "XADC_COMBOBOX";
  }
}
